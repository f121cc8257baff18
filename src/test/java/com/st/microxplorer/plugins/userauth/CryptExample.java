/*
 * Prints each result to standard output; run with no argument, it throws
 * ArrayIndexOutOfBoundsException at args[0] before anything is printed.
 */
package com.st.microxplorer.plugins.userauth;

/**
 * Example of the library's calls: it encrypts the first argument with StringCryptAES and decrypts
 * the token back; given a second argument, it decrypts it as a legacy Blowfish hex string.
 */
public class CryptExample 
{
	public static void main(String[] args)
	{
		StringCryptAES aes = new StringCryptAES();
		String token = aes.crypt(args[0]);
		System.out.println("token:     " + token);
		System.out.println("decrypted: " + aes.decrypt(token));
		// The legacy branch uses its own StringCrypt instance and runs only when a second argument
		// is given.
		if (args.length > 1)
		{
			System.out.println("legacy:    " + new StringCrypt().decrypt(args[1]));
		}
	}
}
