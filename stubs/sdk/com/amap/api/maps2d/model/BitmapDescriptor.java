// Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): only the members the app uses.
// There are no map tiles: the map is a plain View that keeps its markers and draws them as dots with labels.
package com.amap.api.maps2d.model;

/** How a marker is drawn: here the colour of its dot. */
public final class BitmapDescriptor {

	private final int color;

	BitmapDescriptor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
