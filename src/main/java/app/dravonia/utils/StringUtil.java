package app.dravonia.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpClient2;

/**
 * Text helpers shared by the screens: response checks (session expiry), money in fen, image URLs
 * on the server, defaults for empty server values and input checks.
 */
public class StringUtil {

	/** records.succflag of a request made with an expired session. */
	public static final int SUCCFLAG_SESSION_EXPIRED = 7;
	/** records.errorCode of a session ended by the server (forced log-out). */
	public static final String ERROR_CODE_FORCED_LOGOUT = "615";
	/** Base of server-relative paths such as image fields. */
	public static final String SERVER_BASE = "http://service.example/";

	private static final int NICKNAME_MAX_LENGTH = 16;
	private static final int SIGN_MAX_LENGTH = 120;

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|(0\\d{2,3}-?)?\\d{7,8})$");
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	private static final Pattern SIX_DIGITS = Pattern.compile("^\\d{6}$");
	private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
	private static final Pattern NICKNAME = Pattern.compile("^[\\p{L}\\p{N}_]+$");

	private static StringUtil instance;

	private StringUtil() {
	}

	public static synchronized StringUtil getInstance() {
		if (instance == null) {
			instance = new StringUtil();
		}
		return instance;
	}

	// ---------------------------------------------------------------- response checks

	/**
	 * Checks a response for the end of the session. With succflag -1 the flag is read from
	 * response: a JSON object (org.json or fastjson; the whole envelope or its records) gives
	 * records.succflag and records.errorCode, a String is JSON text or an errorCode. On succflag 7
	 * (session expired) or errorCode 615 (forced log-out) the log-in screen is opened and false
	 * returned. On errorCode 601, 602, 604 or 605 the matching message (IconMapper) is shown and
	 * false returned. Otherwise true: the caller goes on with its own handling of the flag.
	 */
	public boolean checkLogin(Activity activity, int succflag, Object response) {
		int flag = succflag;
		String errorCode = null;
		if (flag == -1 && response != null) {
			Object records = toJson(response);
			if (records == null) {
				errorCode = response.toString().trim();
			} else {
				Object inner = jsonGet(records, "records");
				if (inner != null && !(inner instanceof String)) {
					records = inner;
				}
				flag = toInt(String.valueOf(jsonGet(records, "succflag")), -1);
				Object code = jsonGet(records, "errorCode");
				errorCode = code == null ? null : code.toString();
			}
		}
		if (flag == SUCCFLAG_SESSION_EXPIRED || ERROR_CODE_FORCED_LOGOUT.equals(errorCode)) {
			if (activity != null) {
				ActivityNavigator.getInstance(activity).openLogIn(activity);
			}
			return false;
		}
		if ("601".equals(errorCode) || "602".equals(errorCode) || "604".equals(errorCode)
				|| "605".equals(errorCode)) {
			if (activity != null) {
				ToastUtil.getInstance().showToast(activity, IconMapper.mapIconRes(errorCode));
			}
			return false;
		}
		return true;
	}

	public boolean checkLoginWithMeta(Activity activity, int succflag, Object response) {
		return checkLogin(activity, succflag, response);
	}

	public boolean checkResult(Activity activity, int succflag, Object response) {
		return checkLogin(activity, succflag, response);
	}

	public boolean checkResultCode(Activity activity, int succflag, Object response) {
		return checkLogin(activity, succflag, response);
	}

	public boolean checkResultFlag(Activity activity, int succflag, Object response) {
		return checkLogin(activity, succflag, response);
	}

	public boolean checkResponseCode(Activity activity, int succflag, Object response) {
		return checkLogin(activity, succflag, response);
	}

	public boolean checkStatusFlag(Activity activity, int succflag, Object response) {
		return checkLogin(activity, succflag, response);
	}

	/** The JSON object in value (parsing JSON text), or null when it is none. */
	private static Object toJson(Object value) {
		if (value instanceof org.json.JSONObject || value instanceof com.alibaba.fastjson.JSONObject) {
			return value;
		}
		String text = value.toString().trim();
		if (text.startsWith("{")) {
			try {
				return new org.json.JSONObject(text);
			} catch (org.json.JSONException e) {
				return null;
			}
		}
		return null;
	}

	private static Object jsonGet(Object json, String name) {
		if (json instanceof org.json.JSONObject) {
			Object v = ((org.json.JSONObject) json).opt(name);
			return v == org.json.JSONObject.NULL ? null : v;
		}
		if (json instanceof com.alibaba.fastjson.JSONObject) {
			return ((com.alibaba.fastjson.JSONObject) json).get(name);
		}
		return null;
	}

	// ---------------------------------------------------------------- money (fen)

	/**
	 * Fen as yuan with two decimals, e.g. 1250 gives "12.50" and -5 gives "-0.05".
	 */
	public String formatPrice(int fen) {
		return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
	}

	public String formatAmount(int fen) {
		return formatPrice(fen);
	}

	/**
	 * formatPrice split for a big/small display: {"12", ".50"} for 1250.
	 */
	public String[] splitPrice(int fen) {
		String price = formatPrice(fen);
		int dot = price.indexOf('.');
		return new String[] { price.substring(0, dot), price.substring(dot) };
	}

	/**
	 * Yuan text (e.g. "12.5", "-3", ".05") as fen, rounded half up at the third decimal. Text that
	 * is no number throws NumberFormatException.
	 */
	public int toCents(String yuan) {
		if (yuan == null) {
			throw new NumberFormatException("null");
		}
		return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP)
				.intValueExact();
	}

	// ---------------------------------------------------------------- numbers

	/** The integer in text, or 0. */
	public int toInt(String text) {
		return toInt(text, 0);
	}

	public int getInt(String text, int defaultValue) {
		return toInt(text, defaultValue);
	}

	private static int toInt(String text, int defaultValue) {
		if (text == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(text.trim());
			} catch (NumberFormatException e2) {
				return defaultValue;
			}
		}
	}

	/** The number in text, or 0. */
	public double toDouble(String text) {
		if (text == null) {
			return 0;
		}
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A distance in metres: below 1 km as whole metres ("850m"), else kilometres with one decimal
	 * ("2.3km").
	 */
	public String formatDistance(double meters) {
		if (meters < 1000) {
			return Math.round(meters) + "m";
		}
		return String.format(Locale.US, "%.1fkm", meters / 1000);
	}

	/** formatDistance of the metres in text; "" when text is no number. */
	public String formatDistanceString(String meters) {
		if (isBlank(meters)) {
			return "";
		}
		try {
			return formatDistance(Double.parseDouble(meters.trim()));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	// ---------------------------------------------------------------- empty values

	/** null, "" and the text "null" (a JSON null read with optString) count as empty. */
	private static boolean isEmptyValue(String text) {
		return TextUtils.isEmpty(text) || "null".equals(text);
	}

	/** True for an empty value or only whitespace. */
	public boolean isBlank(String text) {
		return isEmptyValue(text) || text.trim().length() == 0;
	}

	public String getStringOr(String text, String defaultValue) {
		return isEmptyValue(text) ? defaultValue : text;
	}

	public String defaultIfEmpty(String text, String defaultValue) {
		return getStringOr(text, defaultValue);
	}

	/**
	 * The text of value, or the "unknown" text for an empty value.
	 */
	public String getDefaultString(Context context, Object value) {
		String text = value == null ? null : value.toString();
		return isEmptyValue(text) ? context.getString(R.string.unknown) : text;
	}

	public String toDisplayText(Context context, String text) {
		return getDefaultString(context, text);
	}

	public String formatTitle(Context context, String title) {
		return getDefaultString(context, title);
	}

	/** text, or "" for an empty value. */
	public String safeText(Context context, String text) {
		return isEmptyValue(text) ? "" : text;
	}

	// ---------------------------------------------------------------- URLs

	private static boolean hasScheme(String url) {
		return url.matches("^[A-Za-z][A-Za-z0-9+.-]*://.*") || url.startsWith("file:")
				|| url.startsWith("content:");
	}

	/**
	 * The URL of a server-relative path (e.g. "upload/a.jpg") on the server
	 * (http://service.example/ + path, routed by HttpClient2.toServerUrl). An http(s) URL is only
	 * routed, other URLs (file:, content:, ...) come back as they are; "" for an empty value.
	 */
	public String toFullUrl(String path) {
		if (isBlank(path)) {
			return "";
		}
		String url = path.trim();
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return HttpClient2.toServerUrl(url);
		}
		if (hasScheme(url)) {
			return url;
		}
		while (url.startsWith("/")) {
			url = url.substring(1);
		}
		return HttpClient2.toServerUrl(SERVER_BASE + url);
	}

	/**
	 * An image value as the app loads it: a URL that already has a scheme is kept as it is,
	 * anything else is a server-relative path and resolved by toFullUrl. The result is handed
	 * to the image loaders, so it is always a loadable URL.
	 */
	public String toRawUrl(String url) {
		if (isBlank(url)) {
			return "";
		}
		String trimmed = url.trim();
		return hasScheme(trimmed) ? trimmed : toFullUrl(trimmed);
	}

	/**
	 * The query parameters of a URL ("a?x=1&y=2", or just "x=1&y=2"), URL-decoded as UTF-8.
	 */
	public Map<String, String> parseQuery(String url) {
		Map<String, String> result = new HashMap<String, String>();
		if (url == null) {
			return result;
		}
		String query = url;
		int q = query.indexOf('?');
		if (q >= 0) {
			query = query.substring(q + 1);
		}
		int hash = query.indexOf('#');
		if (hash >= 0) {
			query = query.substring(0, hash);
		}
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			result.put(decode(name), decode(value));
		}
		return result;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return text;
		}
	}

	// ---------------------------------------------------------------- input checks

	/** A mainland mobile number: 11 digits starting with 13 to 19. */
	public boolean isMobile(String text) {
		return text != null && MOBILE.matcher(text.trim()).matches();
	}

	/** A mobile number or a landline number with an optional area code. */
	public boolean isPhone(String text) {
		return text != null && PHONE.matcher(text.trim()).matches();
	}

	public boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text.trim()).matches();
	}

	/** Six digits, the form of the SMS and e-mail verification codes. */
	public boolean isVerifyCode(String text) {
		return text != null && SIX_DIGITS.matcher(text.trim()).matches();
	}

	public boolean isValidCode(String text) {
		return isVerifyCode(text);
	}

	/** Six digits. */
	public boolean isPostalCode(String text) {
		return isVerifyCode(text);
	}

	/** 6 to 20 characters without whitespace. */
	public boolean isValidPassword(String text) {
		return text != null && PASSWORD.matcher(text).matches();
	}

	/**
	 * Nickname check: 0 empty, -1 longer than 16 characters, 2 other characters than letters,
	 * digits and '_', 1 valid.
	 */
	public int checkNickname(Context context, String text) {
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		if (text.codePointCount(0, text.length()) > NICKNAME_MAX_LENGTH) {
			return -1;
		}
		return NICKNAME.matcher(text).matches() ? 1 : 2;
	}

	/**
	 * Signature (free text) check: 0 empty, -1 longer than 120 characters, 2 control characters or
	 * characters outside the basic plane (emoji), 1 valid.
	 */
	public int checkSign(Context context, String text) {
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		if (text.codePointCount(0, text.length()) > SIGN_MAX_LENGTH) {
			return -1;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isSurrogate(c) || (Character.isISOControl(c) && c != '\n')) {
				return 2;
			}
		}
		return 1;
	}

	/** checkNickname, for the nickname of the profile form. */
	public int getTextLength(Context context, String text) {
		return checkNickname(context, text);
	}

	/** checkSign, for the free-text field of the profile form. */
	public int getTextLength2(Context context, String text) {
		return checkSign(context, text);
	}
}
