// Stand-in for the AMap (Gaode) 2D map SDK (com.amap.api.maps2d): only the members the app uses.
// There are no map tiles: the map is a plain View that keeps its markers and draws them as dots with labels.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.List;

/**
 * Draws the map's markers as dots with their titles, placed by Web Mercator around the camera
 * centre at its zoom level. Dragging the background pans; a long press on a draggable marker drags it
 * (drag listener start/drag/end); a tap on a bubble tells the info-window listener.
 */
public class MapView extends View {

	private static final double TILE = 256.0;

	private final AMap map = new AMap(this);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestures;
	private final float density;
	private Marker dragging;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(14 * density);
		bubblePaint.setColor(Color.WHITE);
		gestures = new GestureDetector(context, new Gestures());
		setBackgroundColor(Color.rgb(0xF1, 0xEF, 0xE8));
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey("amap_standin_lat")) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(savedInstanceState.getDouble("amap_standin_lat"),
					savedInstanceState.getDouble("amap_standin_lng")), savedInstanceState.getFloat("amap_standin_zoom")));
		}
	}

	public void onResume() {
		invalidate();
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putDouble("amap_standin_lat", map.getCameraTarget().latitude);
		outState.putDouble("amap_standin_lng", map.getCameraTarget().longitude);
		outState.putFloat("amap_standin_zoom", map.getCameraZoom());
	}

	/** World pixel coordinates of a point at a zoom level (Web Mercator). */
	static double[] project(LatLng p, float zoom) {
		double size = TILE * Math.pow(2, zoom);
		double lat = Math.max(-85.05112878, Math.min(85.05112878, p.latitude));
		double sin = Math.sin(Math.toRadians(lat));
		double x = (p.longitude + 180.0) / 360.0 * size;
		double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
		return new double[] { x, y };
	}

	static LatLng unproject(double x, double y, float zoom) {
		double size = TILE * Math.pow(2, zoom);
		double lng = x / size * 360.0 - 180.0;
		double n = Math.PI - 2.0 * Math.PI * y / size;
		double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
		return new LatLng(lat, lng);
	}

	/** Screen position of a point in this view. */
	float[] toScreen(LatLng p) {
		double[] c = project(map.getCameraTarget(), map.getCameraZoom());
		double[] q = project(p, map.getCameraZoom());
		return new float[] { (float) (q[0] - c[0] + getWidth() / 2.0), (float) (q[1] - c[1] + getHeight() / 2.0) };
	}

	LatLng fromScreen(float x, float y) {
		double[] c = project(map.getCameraTarget(), map.getCameraZoom());
		return unproject(c[0] + x - getWidth() / 2.0, c[1] + y - getHeight() / 2.0, map.getCameraZoom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = 8 * density;
		Marker bubble = map.getInfoWindowMarker();
		for (Marker m : map.getMapScreenMarkers()) {
			if (!m.isVisible() || m.getPosition() == null) {
				continue;
			}
			float[] s = toScreen(m.getPosition());
			dotPaint.setColor(m.getIcon().getColor());
			canvas.drawCircle(s[0], s[1], r, dotPaint);
			if (m != bubble && m.getTitle() != null) {
				canvas.drawText(m.getTitle(), s[0] + r * 1.5f, s[1] + textPaint.getTextSize() / 3, textPaint);
			}
		}
		if (bubble != null && bubble.isVisible() && bubble.getPosition() != null) {
			RectF box = bubbleRect(bubble);
			canvas.drawRoundRect(box, 4 * density, 4 * density, bubblePaint);
			canvas.drawText(bubbleText(bubble), box.left + 6 * density, box.bottom - 6 * density, textPaint);
		}
	}

	private String bubbleText(Marker m) {
		String t = m.getTitle() == null ? "" : m.getTitle();
		return m.getSnippet() == null ? t : t + " " + m.getSnippet();
	}

	private RectF bubbleRect(Marker m) {
		float[] s = toScreen(m.getPosition());
		float w = textPaint.measureText(bubbleText(m)) + 12 * density;
		float h = textPaint.getTextSize() + 12 * density;
		float bottom = s[1] - 12 * density;
		return new RectF(s[0] - w / 2, bottom - h, s[0] + w / 2, bottom);
	}

	private Marker markerAt(float x, float y) {
		float reach = 16 * density;
		List<Marker> markers = map.getMapScreenMarkers();
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker m = markers.get(i);
			if (!m.isVisible() || m.getPosition() == null) {
				continue;
			}
			float[] s = toScreen(m.getPosition());
			if (Math.abs(s[0] - x) <= reach && Math.abs(s[1] - y) <= reach) {
				return m;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragging != null) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				dragging.setPosition(fromScreen(event.getX(), event.getY()));
				if (map.getMarkerDragListener() != null) {
					map.getMarkerDragListener().onMarkerDrag(dragging);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Marker done = dragging;
				dragging = null;
				if (map.getMarkerDragListener() != null) {
					map.getMarkerDragListener().onMarkerDragEnd(done);
				}
				return true;
			default:
				return true;
			}
		}
		gestures.onTouchEvent(event);
		return true;
	}

	private final class Gestures extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Marker bubble = map.getInfoWindowMarker();
			if (bubble != null && bubble.getPosition() != null && bubbleRect(bubble).contains(e.getX(), e.getY())) {
				if (map.getInfoWindowClickListener() != null) {
					map.getInfoWindowClickListener().onInfoWindowClick(bubble);
				}
				return true;
			}
			Marker m = markerAt(e.getX(), e.getY());
			if (m != null) {
				boolean handled = map.getMarkerClickListener() != null && map.getMarkerClickListener().onMarkerClick(m);
				if (!handled) {
					m.showInfoWindow();
				}
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			map.panBy(distanceX, distanceY);
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			Marker m = markerAt(e.getX(), e.getY());
			if (m != null && m.isDraggable()) {
				dragging = m;
				if (map.getMarkerDragListener() != null) {
					map.getMarkerDragListener().onMarkerDragStart(m);
				}
			}
		}
	}
}
