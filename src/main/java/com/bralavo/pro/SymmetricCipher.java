/*
 * Sets up password-based encryption once in the constructor and offers a static hex digest helper.
 * The constructor derives a SecretKey from the passphrase with a fixed salt and iteration count.
 * Equal passphrases therefore give identical keys, and equal input gives equal output. encrypt
 * reuses the same Cipher on every call. The algorithm names and the charset come from constants
 * decoded by StringCodec.
 */
package com.bralavo.pro;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class SymmetricCipher {
	private final static String logTag = SymmetricCipher.class.getSimpleName();
	private final static boolean DEBUG = LibraryConfig.debug;
	private final static String keyAlgorithm = StringCodec.decode(new long[]{-3229183469897401747L, -2866088528533393614L, 4549907544881523961L});
	private final static String charsetName = StringCodec.decode(new long[]{-4802954658777368397L, -4342208812390812770L});
	private final static String digestAlgorithm = StringCodec.decode(new long[]{-8893546805197100709L, 6778440405052359249L});
	private Cipher encryptCipher;
	private Cipher decryptCipher;
	
	public SymmetricCipher(final String passphrase) {
		// The same salt and count also build paramSpec below, so both ciphers start from identical
		// parameters.
		byte[] salt = { 0, 0, 0, 0, 0, 0, 0, 0 };
	    int iterationCount = 19;
	    try {
	    	PBEKeySpec pbeKeySpec = new PBEKeySpec(passphrase.toCharArray(), salt, iterationCount);
	    	SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(keyAlgorithm);
	    	SecretKey secretKey = secretKeyFactory.generateSecret(pbeKeySpec);
	    	// Separate instances keep encrypt and decrypt mode state apart.
	    	encryptCipher = Cipher.getInstance(secretKey.getAlgorithm());
	    	decryptCipher = Cipher.getInstance(secretKey.getAlgorithm());
	    	PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);
	    	encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
	    	decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);
	    } catch(InvalidAlgorithmParameterException e) {
	    	if(DEBUG) {
	    		e.printStackTrace();
	    	}
	    } catch(InvalidKeySpecException e) {
	    	if(DEBUG) {
	    		e.printStackTrace();
	    	}
	    } catch(NoSuchPaddingException e) {
	    	if(DEBUG) {
	    		e.printStackTrace();
	    	}
	    } catch(NoSuchAlgorithmException e) {
	    	if(DEBUG) {
	    		e.printStackTrace();
	    	}
	    } catch(InvalidKeyException e) {
	    	if(DEBUG) {
	    		e.printStackTrace();
	    	}
	    }
	}
	
	/**
	 * Returns the encrypted bytes of str in charsetName, encoded by android.util.Base64 with flags 0.
	 * Returns null on any padding, block size, encoding or IO failure, so callers must handle a
	 * null result.
	 */
	public String encrypt(final String str) {
		try {
			// Encode the string into bytes
			byte[] utf8 = str.getBytes(charsetName);

			// Encrypt
			byte[] enc = encryptCipher.doFinal(utf8);
			// Flag 0 is Base64.DEFAULT, which inserts line breaks into long output and ends it
			// with a newline.
			return android.util.Base64.encodeToString(enc, 0);
		} catch(javax.crypto.BadPaddingException e) {
		} catch(IllegalBlockSizeException e) {
		} catch(UnsupportedEncodingException e) {
		} catch(IOException e) {
		}
		return null;
	}
	
	public static String digestHex(final String str) {
		String digest = null;
		try {
			// If this algorithm is unavailable, the catch below leaves digest null and null is
			// returned.
			MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);

			try {
				messageDigest.update(str.getBytes(charsetName));
			} catch (UnsupportedEncodingException e) {
				// After this, update is skipped and the digest of empty input is returned.
				e.printStackTrace();
			}

			byte[] hash = messageDigest.digest();
			StringBuffer hashString = new StringBuffer();
			for ( int i = 0; i < hash.length; ++i ) {
				// Masking maps a signed byte to 0 to 255 (for example, -1 gives "ff"). There is no
				// zero padding, so {0x0A, 0xFF} becomes "aff" and the output length varies.
				hashString.append(Integer.toHexString(hash[i] & 0xFF));
			}
			digest = hashString.toString();
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return digest;
	}
}
