/*
 * Null-tolerant conversions between strings, numbers and booleans, returning a supplied default
 * when input cannot be used.
 */
package app.dravonia.utils;

public class ValueUtils {

	/**
	 * 将 String 安全 转成 Integer，如果出现异常 返回默认值
	 */
	public static int parseIntOr(String intStr, int defaultValue) {
		int i = defaultValue;

		try {
			i = Integer.parseInt(intStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return i;
	}

	public static String booleanToString(Boolean b) {
		// Uses reference equality with Boolean.TRUE, so null and false both give 0.
		return b == Boolean.TRUE ? "1" : "0";
	}

	public static boolean parseBoolean(String boolStr, boolean defaultValue) {
		boolean b = defaultValue;

		if ("0".equals(boolStr)) {
			b = false;
		} else if ("1".equals(boolStr)) {
			b = true;
		} else {
			try {
				// Text other than 0 and 1 goes to Boolean.parseBoolean, which ignores case: TRUE
				// gives true, while yes or null gives false.
				b = Boolean.parseBoolean(boolStr);
			} catch (Exception e) {

			}
		}
		return b;
	}

	public static String toStringOr(Object v, String defaultValue) {
		if (v == null)
			return defaultValue;
		else
			return v.toString();
	}

	public static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}

	public static boolean isNotEmpty(String str) {
		return str != null && !"".equals(str);
	}

}
