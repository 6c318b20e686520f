/*
 * Process-wide mutable state kept in public static fields, read and written directly by other
 * classes with no synchronization.
 */
package app.dravonia.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppState {

	public static final String[] PREFERENCE_NAMES = { "FuFu", "DemandListSettingsActivity",
			"ServiceListActivity", "ConnectionListActivity" };
	public static boolean flagOne = false;
	public static boolean flagTwo = false;
	/**
	 * Filled by SessionHelper.refreshSession; null before that runs.
	 */
	public static String sessionId = null;
	public static String registerStateKey = "REGISTER_STATE";
	public static int counter = 0;
	public static List items = new ArrayList();
	public static Map cache = new HashMap();
	public static List pending = new ArrayList();
}
