/*
 * findViewById wrappers that return null for a null activity or parent view; callers cast the
 * Object result themselves.
 */
package app.dravonia.utils;

import android.app.Activity;
import android.view.View;

public class ViewFinder {

	public static Object findView(Activity activity, int viewID) {
		Object result = null;

		if (activity != null) {
			result = activity.findViewById(viewID);
		}

		return result;
	}

	public static Object findView(View parentView, int viewID) {
		Object result = null;

		if (parentView != null) {
			result = parentView.findViewById(viewID);
		}

		return result;
	}
}
