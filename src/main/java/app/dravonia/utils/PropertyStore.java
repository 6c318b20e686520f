/*
 * Stores strings and JSON-serialized objects in named SharedPreferences files, keeping one cached
 * instance per file name in the static instances map. getObject reads the stored string and
 * returns it directly when String is requested; otherwise it parses the string as JSON into the
 * requested class. putObject serializes to JSON and stores the result through putString2.
 */
package app.dravonia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class PropertyStore {
	private Context context;
	private SharedPreferences prefs;
	private String name;
	public static Map instances = new HashMap();
	private final String tag = "ShareUtils";

	private PropertyStore(Context context, String name) {
		this.context = context;
		this.name = name;
		prefs = this.context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
	}

	public static PropertyStore getInstance(Context context) {
		return getInstance(context, "fufu.property");
	}

	/**
	 * The context given on the first request for a name is kept for that name, and later calls
	 * ignore their own context. The check-then-put is unsynchronized.
	 */
	public static PropertyStore getInstance(Context context, String name) {
		PropertyStore util;
		if (instances.containsKey(name))
			util = (PropertyStore) instances.get(name);
		else {
			util = new PropertyStore(context, name);
			instances.put(name, util);
		}
		return util;
	}

	public <T> T getObject(String key, Class<T> clazz) {
		return getObject(key, clazz, null);
	}

	@SuppressWarnings("unchecked")
	public <T> T getObject(String key, Class<T> clazz, T defaultV) {
		T v = defaultV;

		String str = getString(key, null);
		if (str != null) {
			if (clazz.getName().equals(String.class.getName())) {
				v = (T) str;
			} else {
				AppLogger.logInfo(tag, str);
				v = JSON.parseObject(str, clazz);
			}
		}

		return v;
	}

	public void putObject(String key, Object object) {
		// A null object is ignored, so it never clears an existing value.
		if (object == null)
			return;
		String json = JSON.toJSONString(object);
		putString2(key, json);
	}

	public void putString2(String name, String value) {
		AppLogger.logInfo("ContentShare", "" + value);
		prefs.edit().putString(name, value).commit();
	}

	public String getString(String name, String defaultValue) {
		String str = prefs.getString(name, defaultValue);

		return str;
	}

}
