package app.cy.fufu.fragment.detail;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.cy.fufu.R;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.data.zxs.IMapInfo;
import app.dravonia.fragment.NearByFragment;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 附近页面的高德（2D）地图版本：在地图上标出搜索结果，点击标记时把地图移到标记处并显示信息卡片.
 */
public class NearByGDFragment extends NearByFragment implements AMap.OnMarkerClickListener {

	private MapView mapView;
	private AMap map;
	private final Map<Marker, IMapInfo> markers = new HashMap<Marker, IMapInfo>();

	@Override
	protected void onViewReady(View rootView, Bundle savedInstanceState) {
		if (mapView == null) {
			mapView = new MapView(getActivity());
			mapView.onCreate(savedInstanceState);
			map = mapView.getMap();
			map.setOnMarkerClickListener(this);
			FrameLayout container = (FrameLayout) rootView.findViewById(R.id.rl_map);
			container.addView(mapView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * 清除原有标记，逐个标出结果（服务与需求用不同颜色）；zoom 为真时以 center 为中心并按最远距离缩放.
	 */
	@Override
	protected void onResultsLoaded(ArrayList<IMapInfo> data, double maxDistance, double[] center, boolean zoom) {
		if (map == null) {
			return;
		}
		map.clear();
		markers.clear();
		if (data != null) {
			for (IMapInfo info : data) {
				Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(info.getLat(), info.getLng())).title(info.getTitle())
						.icon(BitmapDescriptorFactory.defaultMarker(info instanceof DemandsInfo ? BitmapDescriptorFactory.HUE_AZURE : BitmapDescriptorFactory.HUE_RED)));
				markers.put(marker, info);
			}
		}
		if (zoom && center != null) {
			// maxDistance 为公里数，距离每加倍缩小一级
			float level = (float) (15 - Math.log(Math.max(maxDistance, 1)) / Math.log(2));
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(center[0], center[1]), level));
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		IMapInfo info = markers.get(marker);
		if (info == null) {
			return false;
		}
		// 标记移到地图中心，卡片显示在中心点上方
		map.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
		showInfoCard(new Point(mapView.getLeft() + mapView.getWidth() / 2, mapView.getTop() + mapView.getHeight() / 2), info);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}
}
