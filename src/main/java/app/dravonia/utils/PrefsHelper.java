/*
 * Thin wrapper over one private SharedPreferences file named at creation. Every write uses
 * commit(), which blocks until the value is stored.
 */
package app.dravonia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	private SharedPreferences prefs;

	public static PrefsHelper create(Context context, String prefsName) {

		PrefsHelper sp = new PrefsHelper();
		sp.prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return sp;
	}

	public String getString(String name) {

		// A missing key reads as an empty string, not null.
		return prefs.getString(name, "");
	}

	public String getStringOr(String name, String defaultValue) {

		return prefs.getString(name, defaultValue);
	}

	/**
	 * Removes every key in this file, not just those written through this helper.
	 */
	public void clearAll() {
		prefs.edit().clear().commit();
	}

	public void remove2(String name) {
		prefs.edit().remove(name).commit();
	}

	public void putString3(String name, String value) {
		prefs.edit().putString(name, value).commit();
	}

	public void putStringValue(String name, String value) {
		putString3(name, value);
	}

}
