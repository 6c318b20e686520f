// Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): only the members the app uses.
// There are no map tiles: the map is a plain View that keeps its markers and draws them as dots with labels.
package com.amap.api.maps2d.model;

import android.graphics.Color;

public class BitmapDescriptorFactory {

	public static final float HUE_RED = 0.0F;
	public static final float HUE_ORANGE = 30.0F;
	public static final float HUE_YELLOW = 60.0F;
	public static final float HUE_GREEN = 120.0F;
	public static final float HUE_CYAN = 180.0F;
	public static final float HUE_AZURE = 210.0F;
	public static final float HUE_BLUE = 240.0F;
	public static final float HUE_VIOLET = 270.0F;
	public static final float HUE_MAGENTA = 300.0F;
	public static final float HUE_ROSE = 330.0F;

	public BitmapDescriptorFactory() {
	}

	/** The default marker in red. */
	public static BitmapDescriptor defaultMarker() {
		return defaultMarker(HUE_RED);
	}

	/** The default marker in the given hue (0 to 360). */
	public static BitmapDescriptor defaultMarker(float hue) {
		float h = ((hue % 360.0F) + 360.0F) % 360.0F;
		return new BitmapDescriptor(Color.HSVToColor(new float[] { h, 1.0F, 1.0F }));
	}
}
