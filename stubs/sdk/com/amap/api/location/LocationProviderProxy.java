// Stand-in for the AMap (Gaode) location SDK 1.x (com.amap.api.location): only the members the app
// uses, working over Android's own android.location services.
package com.amap.api.location;

public class LocationProviderProxy {
	/** The network (cell/Wi-Fi) provider; here Android's network provider. */
	public static final String AMapNetwork = "lbs";
}
