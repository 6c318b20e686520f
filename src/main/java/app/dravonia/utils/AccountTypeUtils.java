package app.dravonia.utils;

import java.util.regex.Pattern;

/**
 * Kinds of log-in account: a mainland mobile number or an e-mail address.
 */
public class AccountTypeUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	/**
	 * Eleven digits starting with 13 to 19; spaces are ignored.
	 */
	public static boolean isMobile(String text) {
		return text != null && MOBILE.matcher(text.replace(" ", "")).matches();
	}

	public static boolean isPhoneNumber(String text) {
		return isMobile(text);
	}

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text.trim()).matches();
	}

	/**
	 * An account name that is not a phone number: the e-mail address it was registered with.
	 */
	public static boolean isUsername(String text) {
		return isEmail(text);
	}

	public static boolean isValidUserName(String text) {
		return isUsername(text);
	}

	public static boolean isValidAccount(String text) {
		return isMobile(text) || isEmail(text);
	}
}
