/*
 * Encrypts a string with AES-GCM under a fresh 128-bit key and packs the key, IV and ciphertext
 * into one colon-separated text that decrypt can reverse by itself. crypt calls generateKey to
 * fill the secretKey field, draws a random 12-byte IV and encodes the three byte arrays as
 * base64url without padding. decrypt splits the text back into those parts, rebuilds the key and
 * GCM parameters, and returns the plaintext. Both public methods log failures and return the empty
 * string instead of throwing.
 */
package com.st.microxplorer.plugins.userauth;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class that provide methods to encrypt and decrypt an input string with an 
 * AES 128 bits secret key. The result stored the secret key, IV and encrypted text.
 */
public class StringCryptAES 
{
    private static final int KEY_SIZE = 128;
    /**
     * 12 bytes (96 bits) is the IV size given to GCMParameterSpec, and it encodes to 16 base64url
     * characters.
     */
    private static final int GCM_IV_LENGTH = 12; 
	private static final int GCM_TAG_LENGTH = 16;

	//Private data
    private Key secretKey = null;

	/**
	 * this method generate the secret key used for the encryption or the decryption
	 * @param keySize the key size in bits 128
	 */
    private void generateKey(int keySize)
    {
    	try {
    		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        	keyGen.init(keySize); 
        	secretKey = keyGen.generateKey();
    	}
    	catch (Exception e)
    	{
    		WebApp.log.error(e.getMessage()); 
    	}
    }

	/**
	 * this method perform the encryption
	 * @param textToCrypt the input string to encrypt
	 * @return  the encrypted string format is: key:iv:encryptText with base64Url
	 */
    public String crypt(String textToCrypt)
    {
    	String retValue="";
    	
    	// A new key is generated on every call, so each result carries its own key.
    	generateKey(KEY_SIZE);
    		
		//now crypt the text string
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// IV
			byte[] iv = new byte[GCM_IV_LENGTH];
			SecureRandom secureRandom = new SecureRandom();
			secureRandom.nextBytes(iv);
			// The tag length is given in bits: 16 * 8 = 128. doFinal appends this 16-byte tag to
			// the ciphertext, so an N-byte UTF-8 input gives N+16 bytes.
			GCMParameterSpec gcmSpec = new GCMParameterSpec(GCM_TAG_LENGTH * Byte.SIZE, iv);

			//init cipher for encryption
			cipher.init(Cipher.ENCRYPT_MODE, secretKey , gcmSpec);

			// Encrypt the plaintext
			byte[] plainText = textToCrypt.getBytes("UTF-8");
			byte[] encryptedBytes = cipher.doFinal(plainText);		
			byte[] keyBytes = secretKey.getEncoded();

			//now convert key, iv and encrypted text
			String key = Base64.getUrlEncoder().withoutPadding().encodeToString(keyBytes);
			String base64iv = Base64.getUrlEncoder().withoutPadding().encodeToString(iv);
        	String encryptedString = Base64.getUrlEncoder().withoutPadding().encodeToString(encryptedBytes);

			// Base64url uses only letters, digits, '-' and '_', so ':' never occurs inside a part
			// and decrypt can split on it.
			retValue = key + ":" + base64iv + ":" + encryptedString;
		}
		catch (UnsupportedEncodingException | InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException ex) {
			WebApp.log.error(ex);
		}
    	return retValue;
    }
                
    /**
     * this method perform the decryption of the input string
     * @param ciphertext the encypted string 
     * @return  decypted string
     */
    public String decrypt(String ciphertext)
    {
    	String retValue="";
    	
    	if (!ciphertext.isEmpty())
    	{
    		//split ciphertext => key:iv:cryptedText with base64url encoding

			String[] parts = ciphertext.split(":");
			// split drops trailing empty strings, but even an empty plaintext encrypts to a
			// 16-byte tag, so a well-formed input always gives three non-empty parts.
			if (parts.length != 3) {
				WebApp.log.error("Invalid encrypted string format");
				return retValue;
			}
			// Decode all parts
			try {
				byte[] keyBytes = Base64.getUrlDecoder().decode(parts[0]);
				byte[] iv = Base64.getUrlDecoder().decode(parts[1]);
				byte[] encryptedBytes = Base64.getUrlDecoder().decode(parts[2]);

				//now create key spec
				SecretKey key = new SecretKeySpec(keyBytes, "AES");
				//Now create gcmSpecObject
				GCMParameterSpec gcmSpec = new GCMParameterSpec(GCM_TAG_LENGTH * Byte.SIZE, iv);

				Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec);
				// A wrong key or IV, or altered ciphertext, fails the tag check and throws a
				// BadPaddingException subtype, which is caught below.
				byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
				retValue = new String(decryptedBytes, "UTF-8");				
				return retValue;
			}
			catch (UnsupportedEncodingException | InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | IllegalArgumentException ex)
			{
				WebApp.log.error(ex);
			}
    	}
    	// Reached for empty input or after any caught failure.
    	return retValue;
    }
}
