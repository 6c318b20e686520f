// Stand-in for the AMap (Gaode) location SDK 1.x (com.amap.api.location): only the members the app
// uses, working over Android's own android.location services.
package com.amap.api.location;

import android.location.LocationListener;

/** Told each new fix, with its place, or a fix whose exception says why there is none. */
public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
