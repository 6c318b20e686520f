// Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): only the members the app uses.
// There are no map tiles: the map is a plain View that keeps its markers and draws them as dots with labels.
package com.amap.api.maps2d;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AMapUtils {

	/** Opens the AMap app's page in the app store so the user can install it; does nothing if no store app is there. */
	public static void getLatestAMapApp(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.autonavi.minimap"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			// nothing can show it
		}
	}
}
