package app.dravonia.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import app.cy.fufu.activity.BaseActivity;

public class ActivityHelper {

	/**
	 * True when a user is logged in; otherwise opens the log-in screen and returns false.
	 */
	public static boolean checkLogin(BaseActivity activity) {
		return activity.isLoggedIn(true);
	}

	/**
	 * The screen height in pixels times factor, e.g. 0.75f for three quarters of the screen.
	 */
	public static int scaleByScreen(Activity activity, float factor) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return (int) (metrics.heightPixels * factor);
	}
}
