package app.dravonia.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads list settings from string-array resources. Each item is "key:value": the key (the part
 * before the first ':') is what the app keeps or sends, the value the text shown. An item without
 * ':' is its own key and value.
 */
public class ArraySettingUtil {

	public interface ISetting {
		String getKey();

		String getValue();

		void setKey(String key);

		void setValue(String value);
	}

	/**
	 * One new instance of settingClass (which needs a public no-argument constructor) per item of
	 * the string-array arrayRes, in order.
	 */
	public static <T extends ISetting> List<T> loadSettings(Context context, int arrayRes,
			Class<T> settingClass) {
		String[] items = context.getResources().getStringArray(arrayRes);
		List<T> settings = new ArrayList<T>(items.length);
		for (String item : items) {
			T setting;
			try {
				setting = settingClass.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("cannot create " + settingClass.getName(), e);
			}
			int colon = item.indexOf(':');
			if (colon < 0) {
				setting.setKey(item);
				setting.setValue(item);
			} else {
				setting.setKey(item.substring(0, colon));
				setting.setValue(item.substring(colon + 1));
			}
			settings.add(setting);
		}
		return settings;
	}

	/**
	 * Copies from[i] into to[i] for each index both arrays have.
	 */
	public static void copy(String[] from, String[] to) {
		System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
	}
}
