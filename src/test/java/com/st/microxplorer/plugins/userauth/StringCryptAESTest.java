/*
 * Checks the AES round trip and that decrypt returns an empty string rather than throwing on bad
 * tokens.
 */
package com.st.microxplorer.plugins.userauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringCryptAESTest 
{
	private final StringCryptAES aes = new StringCryptAES();

	@Test
	public void cryptGivesAKeyIvCiphertextTokenThatDecryptsBack()
	{
		String text = "Grüße, señor: ok";
		String token = aes.crypt(text);
		// The token is three colon-separated parts, each made only of letters, digits, '-' and
		// '_', with no '=' padding.
		assertTrue(token, token.matches("[A-Za-z0-9_-]+:[A-Za-z0-9_-]+:[A-Za-z0-9_-]+"));
		assertEquals(text, aes.decrypt(token));
		// Encrypting the same text twice gives different first parts, so that part is freshly
		// generated on every call.
		assertNotEquals(token.split(":")[0], aes.crypt(text).split(":")[0]);
	}

	@Test
	public void decryptOfAMalformedOrAlteredTokenGivesEmpty()
	{
		assertEquals("", aes.decrypt(""));
		assertEquals("", aes.decrypt("not-a-token"));
		assertEquals("", aes.decrypt("a:b:c"));
		String[] parts = aes.crypt("secret").split(":");
		// Picking 'B' when the first character is 'A' guarantees the ciphertext part really
		// changes.
		char first = parts[2].charAt(0) == 'A' ? 'B' : 'A';
		assertEquals("", aes.decrypt(parts[0] + ":" + parts[1] + ":" + first + parts[2].substring(1)));
	}
}
