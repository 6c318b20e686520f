package app.dravonia.utils;

/**
 * Encodes user-typed values (account names, real names, fix reasons) for the request fields
 * username, value and fixReason. The server reads these fields as Base64 text, as it does for
 * the other free-text fields (isExist gets the same value Base64-encoded from the register
 * form), so this is Base64 of the UTF-8 bytes.
 */
public class EncodeUtil {

	public static String encode(String text) {
		return Base64.encode(text);
	}
}
