/*
 * Checks StringCrypt against hex strings built here with the JDK's own Blowfish cipher and a fixed
 * key.
 */
package com.st.microxplorer.plugins.userauth;

import static org.junit.Assert.assertEquals;

import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class StringCryptTest 
{
	/**
	 * Sixteen ASCII characters, so getBytes gives sixteen bytes under any common default charset.
	 */
	private static final byte[] KEY = "0123456789abcdef".getBytes();

	private final StringCrypt crypt = new StringCrypt();

	// builds the legacy hex format: length byte, key bytes, length byte, cipher bytes
	private static String legacy(String text) throws Exception
	{
		Cipher cipher = Cipher.getInstance("Blowfish");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "Blowfish"));
		// Default Blowfish padding rounds the 15-byte "legacy password" up to 16 cipher bytes.
		byte[] cipherBytes = cipher.doFinal(text.getBytes());
		HexFormat hex = HexFormat.of();
		// Each length is written as two hex digits, so a 16-byte key gives the prefix "10"
		// followed by 32 key digits.
		return hex.toHexDigits((byte) KEY.length) + hex.formatHex(KEY) + hex.toHexDigits((byte) cipherBytes.length) + hex.formatHex(cipherBytes);
	}

	@Test
	public void decryptGivesTheTextOfALegacyHexString() throws Exception
	{
		assertEquals("legacy password", crypt.decrypt(legacy("legacy password")));
	}

	@Test
	public void decryptOfBadInputGivesEmpty() throws Exception
	{
		String valid = legacy("legacy password");
		// The key's length byte and its 16 bytes give (16 + 1) * 2 = 34 hex digits.
		String keyHex = valid.substring(0, (KEY.length + 1) * 2);
		assertEquals("", crypt.decrypt(""));
		// "zz" is not hex, so the leading length byte cannot be read.
		assertEquals("", crypt.decrypt("zz" + valid.substring(2)));
		// truncated by one hex digit, then cut after the key
		assertEquals("", crypt.decrypt(valid.substring(0, valid.length() - 1)));
		assertEquals("", crypt.decrypt(keyHex));
		// the right format with another key
		assertEquals("", crypt.decrypt("10" + HexFormat.of().formatHex("fedcba9876543210".getBytes()) + valid.substring(keyHex.length())));
	}
}
