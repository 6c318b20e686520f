package app.dravonia.utils;

/**
 * Base64 for the register form; the same encoding as Base64.
 */
public class Base64Util {

	public static String encode(String text) {
		return Base64.encode(text);
	}

	public static String encodeBytes(byte[] data) {
		return Base64.encode(data);
	}
}
