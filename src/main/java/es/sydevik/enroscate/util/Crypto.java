/*
 * Encrypts a string with DES under a fixed key and returns the ciphertext as Base64, or null when
 * any step throws.
 */
package es.sydevik.enroscate.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Crypto {
	/**
	 * 0 is Base64.DEFAULT, which wraps output in lines and ends it with a newline.
	 */
	private static int base64Flags = 0;	

	public static String encrypt(String pass) {
		String res = null;

		try {
			String key = "REPLACE_WITH_DES_KEY";
			DESKeySpec ks = new DESKeySpec(key.getBytes("UTF8"));
			SecretKey   sk = SecretKeyFactory.getInstance("DES").generateSecret(ks);
			byte [] bytePass = pass.getBytes("UTF8");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, sk);
			res = Base64.encodeToString(cipher.doFinal(bytePass), base64Flags);
			// Only the final newline is removed; any line breaks inside longer output stay.
			if (res.endsWith("\n")) {
				res = res.substring (0, res.length()-1);
			}
		} catch (Exception e) {
			System.out.println( e.getMessage());
		}
		return res;
	}
}
