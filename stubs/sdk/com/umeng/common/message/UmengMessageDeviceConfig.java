// Stand-in for the Umeng push SDK (com.umeng.common.message): only the calls the app makes.
package com.umeng.common.message;

import android.content.Context;
import android.content.pm.PackageInfo;

public class UmengMessageDeviceConfig {

	/** The app's versionCode as text, "" when the package info cannot be read. */
	public static String getAppVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	/** The app's versionName, "" when the package info cannot be read. */
	public static String getAppVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
