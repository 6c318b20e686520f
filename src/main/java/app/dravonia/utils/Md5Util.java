/*
 * Hashes a string with MD5 and returns the 32-character lowercase hex digest, or null if the
 * algorithm is unavailable.
 */
package app.dravonia.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 
 * md5 工具类
 * 
 */

public final class Md5Util {

	public static String md5(String str) {

		String result = null;

		MessageDigest messageDigest = null;

		try {

			messageDigest = MessageDigest.getInstance("MD5");

			messageDigest.update(str.getBytes());

			byte[] digest = messageDigest.digest();

			StringBuffer hexString = new StringBuffer("");

			for (int i = 0; i < digest.length; i++) {

				int v = digest[i];

				// Bytes are signed, so -1 becomes 255 here. Values under 16 then get a leading
				// zero so each byte is two hex digits; for example, 10 becomes 0a.
				if (v < 0) {

					v += 256;

				}

				if (v < 16) {

					hexString.append("0");

				}

				hexString.append(Integer.toHexString(v));

			}

			result = hexString.toString();

			AppLogger.logInfo("result: ", hexString.toString().substring(8, 24));

		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();

		}

		return result;

	}
}
