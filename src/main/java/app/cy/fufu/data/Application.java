/*
 * Process-wide registry of open activities, plus cached version data and a home-screen shortcut
 * that is installed once. Activities join in addActivity order, so the last entry in the list
 * counts as the top one. Both exit and clearActivities finish every tracked activity, and exit
 * also kills the process. Version fields are filled lazily from a PackageInfo fetched once in the
 * constructor.
 */
package app.cy.fufu.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcelable;

import app.cy.fufu.R;
import app.cy.fufu.activity.WelcomeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Application  implements Serializable{
	private static Application instance;

	private final String PREFS_NAME = "Application";

	private final String KEY_SHORTCUT_CREATED = "IsCreatedShorcut";
	private Context context;
	private List activities;
	private SharedPreferences preferences;
	private PackageInfo packageInfo;

	private int versionCode;
	private String versionName;

	private Application(Context context) {
		this.context = context;
		this.activities = new ArrayList();
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// If the lookup fails, packageInfo stays null, so the version getters return 0 and null.
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException ignore) {
		}
	}

	/**
	 * Only the first call's context is kept; later arguments are ignored.
	 */
	public static Application getInstance(Context context) {
		if (instance == null) {
			instance = new Application(context);
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void clearActivities() {
		finishAllActivities();
	}

	public void createShortcut() {

		// The flag is committed only after sendBroadcast, so later calls skip the broadcast.
		if(!preferences.getBoolean(KEY_SHORTCUT_CREATED, false)){
			Intent intent = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			intent.putExtra("duplicate", false);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					context.getString(R.string.app_name));
			Parcelable icon = Intent.ShortcutIconResource.fromContext(context,
					R.drawable.logo);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, createLauncherIntent());
			context.sendBroadcast(intent);
			preferences.edit().putBoolean(KEY_SHORTCUT_CREATED, true).commit();
		}
	}

	public void exit() {
		for (Iterator it = activities.iterator(); it.hasNext();) {
			Activity activity = (Activity) it.next();
			activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Finished activities stay in the list until removeActivity is called for each one.
	 */
	private void finishAllActivities() {
		for (Iterator it = activities.iterator(); it.hasNext();) {
			Activity activity = (Activity) it.next();
			activity.finish();
		}
	}

	public int getActivitySize() {
		return activities.size();
	}

	public int getVersionCode() {
		// A value of 0 means "not loaded", so with no packageInfo the lookup repeats on every call
		// and 0 is returned.
		if (versionCode == 0) {
			loadVersionCode();
		}

		return versionCode;
	}

	public String getVersionName() {
		if (versionName == null) {
			loadVersionName();
		}

		return versionName;
	}

	public boolean isActivityTop(Activity activity) {
		// With an empty list, indexOf gives -1, which equals size minus one, so any activity
		// counts as top.
		return activities.indexOf(activity) == getActivitySize() - 1;
	}

	private void loadVersionCode() {
		if (packageInfo != null) {
			versionCode = packageInfo.versionCode;
		}
	}

	private void loadVersionName() {
		if (packageInfo != null) {
			versionName = packageInfo.versionName;
		}
	}

	private Intent createLauncherIntent() {

		// FLAG_ACTIVITY_NEW_TASK is required because the launcher starts this intent from outside
		// any task.
		Intent intent = new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(
						new ComponentName(context.getPackageName(),
								WelcomeActivity.class.getName()))
								.setFlags(
										Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
