/*
 * Encrypts a string with an RSA public key given as PEM-style text, and returns the ciphertext
 * Base64-encoded. encryptWithPublicKey fixes the PEM label, and encrypt loads the key through
 * loadPublicKey before running the cipher; failures while encrypting are reported to the
 * crash-reporting library and rethrown.
 */
package com.jalnorex.common.utils;

import com.tencent.bugly.crashreport.CrashReport;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaUtil {

	public static String encryptWithPublicKey(String plainText, String publicKey) throws InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeySpecException {
		return encrypt(plainText, publicKey, "PUBLIC KEY");
	}

	/**
	 * The text is encoded with the platform default charset. "RSA" alone leaves mode and padding
	 * to the provider default, and one doFinal call means the bytes must fit in a single RSA
	 * block, or doFinal throws IllegalBlockSizeException.
	 */
	public static String encrypt(String plainText, String keyData, String keyTitle) throws IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException {
		PublicKey key = loadPublicKey(keyData, keyTitle);
		byte[] cipherText = plainText.getBytes();

		try {
			final Cipher cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encryptedBytes = cipher.doFinal(cipherText);
			return Base64Util.encode(encryptedBytes);
		} catch (Exception exc) {
			exc.printStackTrace();
			CrashReport.postCatchedException(new Exception("EncryptByRSA = " + exc.toString() + "keyTitle = " + keyTitle));
			// Java's precise rethrow lets this catch of Exception rethrow only the checked types
			// the method declares.
			throw exc;
		}
	}

	/**
	 * Removes the BEGIN and END lines for keyTitle and every line break, then Base64-decodes the
	 * rest as an X.509 SubjectPublicKeyInfo. With keyTitle "PUBLIC KEY", "-----BEGIN PUBLIC
	 * KEY-----" is removed; with a different label, that header text stays in the string passed to
	 * the decoder.
	 */
	public static PublicKey loadPublicKey(String inputStr, String keyTitle) throws InvalidKeySpecException, NoSuchAlgorithmException {

		PublicKey publicKey = null;
		byte[] data = inputStr.getBytes();

		byte[] encodedBytes = null;

		String temp = new String(data);
		String publicKeyPEM = temp.replace("-----BEGIN " + keyTitle + "-----", "");
		publicKeyPEM = publicKeyPEM.replace("-----END " + keyTitle + "-----", "");
		publicKeyPEM = publicKeyPEM.replace("\r\n", "").replace("\r", "").replace("\n", "").trim();

		encodedBytes = Base64Util.decode(publicKeyPEM);

		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(encodedBytes);
		KeyFactory fact = null;

		try {
			fact = KeyFactory.getInstance("RSA");
			publicKey = fact.generatePublic(x509EncodedKeySpec);
			return publicKey;
		} catch (Exception exc) {
			exc.printStackTrace();
			throw exc;
		}
	}
}
