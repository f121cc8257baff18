/*
 * Recovers a string from hex text that carries its own Blowfish key. decrypt reads a
 * length-prefixed hex key from the front, then a second length-prefixed hex block after it as the
 * ciphertext, and decrypts that block; stringToBytes parses each block and decodeString turns each
 * hex pair into a number. The last key used stays in secretKey.
 */
package com.st.microxplorer.plugins.userauth;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class StringCrypt 
{
	//Private data
    private Key secretKey = null;
    
	/**
	 * this method decrypt the input string
	 * @param ciphertext the encrypted string
	 * @return  the decrypted string
	 */
    public String decrypt(String ciphertext)
    {
    	byte[] cipherText;
    	String retValue="";
    	
    	// Empty input skips all work and yields the empty string.
    	if (!ciphertext.isEmpty())
    	{
    		//Extract the key from the input string (encrypted string contains it as a prefix)
    		byte[] keyBytes = stringToBytes(ciphertext);
    		if (keyBytes != null)
    		{
    			secretKey = new SecretKeySpec(keyBytes, "Blowfish");
    			//now convert the remaining part to get the text to decrpyt
    			cipherText = stringToBytes(ciphertext.substring((keyBytes.length+1)*2));

    			//now decryp the text string
    			try {
    				// Get a cipher instance and initialize it
    				Cipher cipher = Cipher.getInstance("Blowfish");
    				cipher.init(Cipher.DECRYPT_MODE, secretKey);
    				// Decrypt the plaintext
    				byte[] plainText = cipher.doFinal(cipherText);
    				retValue = new String(plainText);
    			}
    			catch (InvalidKeyException | NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | IllegalArgumentException ex) {
    				// Failures are only logged, so callers get the empty string.
    				WebApp.log.error(ex);
    			}
    		}
    	}
    	return retValue;
    }
                
    /**
     * this method convert one string to a byte array
     * @param str  the string to convert
     * @return  the byte array
     */
    private byte[] stringToBytes( String str )     {
    	byte[] byteTab = null;
    	int index=0,counter=0,length;
    	String strByte;

    	if (str.length() >= 2)
    	{
    		strByte = "0x"+str.substring(index, index+2);
    		length = decodeString(strByte);
    		// A zero or non-hex length, or a string too short for every announced pair, gives
    		// null; one length pair caps a block at 255 bytes.
    		if ((length != 0) && ((length+1)*2 <= str.length()))
    		{
    			byteTab = new byte[length];
    			while (counter < length)
    			{
    				index += 2;
    				strByte = "0x"+str.substring(index, index+2);
    				// byteValue keeps the low 8 bits, so the pair "aa" (170) is stored as -86.
    				byteTab[counter++] = decodeString( strByte).byteValue();
    			}
    		}
    	}
    	return byteTab;
    }

    /**
     * this method convert a string to an int by managing exception 
     * @param str the string to decode
     * @return the decoded value, or 0 if the string is not a number
     */
    private Integer decodeString(String str)
    {
    	Integer retValue;
    	
    	try{
        		retValue = Integer.decode(str);
        	}
        	catch (NumberFormatException ex)
        	{
        		retValue = 0;
        	};

        	return retValue;
    }
}
