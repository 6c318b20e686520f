// Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): only the members the app uses.
// There are no map tiles: the map is a plain View that keeps its markers and draws them as dots with labels.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map behind a MapView: its camera (centre and zoom), its markers and its listeners. */
public final class AMap {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	static final float MIN_ZOOM = 3.0F;
	static final float MAX_ZOOM = 19.0F;

	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private LatLng target = new LatLng(39.90403, 116.407525);
	private float zoom = 10.0F;
	private Marker infoWindowMarker;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMarkerDragListener markerDragListener;
	private OnMarkerClickListener markerClickListener;

	AMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		invalidate();
		return marker;
	}

	/** The markers, in the order they were added. */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public void clear() {
		markers.clear();
		infoWindowMarker = null;
		invalidate();
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
		}
		invalidate();
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public LatLng getCameraTarget() {
		return target;
	}

	public float getCameraZoom() {
		return zoom;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		this.infoWindowClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		this.markerDragListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	OnInfoWindowClickListener getInfoWindowClickListener() {
		return infoWindowClickListener;
	}

	OnMarkerDragListener getMarkerDragListener() {
		return markerDragListener;
	}

	OnMarkerClickListener getMarkerClickListener() {
		return markerClickListener;
	}

	Marker getInfoWindowMarker() {
		return infoWindowMarker;
	}

	/** Used by Marker: shows the bubble of this marker (null hides it). */
	public void showInfoWindow(Marker marker) {
		if (infoWindowMarker != null) {
			infoWindowMarker.setInfoWindowShown(false);
		}
		infoWindowMarker = marker;
		if (marker != null) {
			marker.setInfoWindowShown(true);
		}
		invalidate();
	}

	/** Used by Marker. */
	public void removeMarker(Marker marker) {
		markers.remove(marker);
		if (infoWindowMarker == marker) {
			showInfoWindow(null);
		}
		invalidate();
	}

	/** Used by Marker: redraws the map. */
	public void invalidate() {
		view.postInvalidate();
	}

	/** Moves the centre by a screen distance in pixels. */
	void panBy(float dx, float dy) {
		double[] c = MapView.project(target, zoom);
		target = MapView.unproject(c[0] + dx, c[1] + dy, zoom);
		invalidate();
	}
}
