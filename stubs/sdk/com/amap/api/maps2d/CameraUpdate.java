// Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): only the members the app uses.
// There are no map tiles: the map is a plain View that keeps its markers and draws them as dots with labels.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/** A camera move: a new centre (or null to keep it) and a new zoom level (or NaN to keep it). */
public final class CameraUpdate {

	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
