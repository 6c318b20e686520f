// Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): only the members the app uses.
// There are no map tiles: the map is a plain View that keeps its markers and draws them as dots with labels.
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

/** A marker on the map; changes redraw the map it belongs to. */
public final class Marker {

	private final AMap map;
	private LatLng position;
	private String title;
	private String snippet;
	private BitmapDescriptor icon;
	private boolean draggable;
	private boolean visible;
	private boolean infoWindowShown = false;

	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		this.position = options.getPosition();
		this.title = options.getTitle();
		this.snippet = options.getSnippet();
		this.icon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker();
		this.draggable = options.isDraggable();
		this.visible = options.isVisible();
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		map.invalidate();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		map.invalidate();
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
		map.invalidate();
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		map.invalidate();
	}

	/** Shows the title in a bubble above the marker; one bubble at a time on a map. */
	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		if (infoWindowShown) {
			map.showInfoWindow(null);
		}
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	/** Set by the map. */
	public void setInfoWindowShown(boolean shown) {
		this.infoWindowShown = shown;
	}

	public void remove() {
		map.removeMarker(this);
	}
}
