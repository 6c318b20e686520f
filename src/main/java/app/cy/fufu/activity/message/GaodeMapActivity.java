/*
 * Shows a single marker on a 2D map, either fixed or draggable depending on the typeId intent
 * extra, and keeps the marker's title in step with the chosen position. The start position comes
 * from the intent extras if present, otherwise from the stored position, otherwise from a fixed
 * default. When a draggable marker is dropped, an asynchronous reverse-geocode lookup runs and its
 * callback replaces the marker title with the found address. The MapView's lifecycle calls are
 * forwarded from the activity's own lifecycle methods.
 */
package app.cy.fufu.activity.message;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.data.zxs.Postion;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class GaodeMapActivity extends BaseActivity implements AMap.OnInfoWindowClickListener, AMap.OnMarkerDragListener, GeocodeSearch.OnGeocodeSearchListener
{
	private MapView mapView;
	private AMap aMap;
	LatLng position;
	private View confirmButton;
	private View locateButton;
	private Marker marker;

	String address = "";
	private int type = 0;
	View.OnClickListener clickListener=new MapClickListener(this);

	private void registerCrashHandler()
	{
		Postion savedPosition = loadPostion();
		MarkerOptions options = new MarkerOptions();
		// Extras are read first; the latitude extra takes priority over the stored position, and
		// both latitude and longitude default to 0 if only one is present.
		this.type = getIntent().getExtras().getInt("typeId", 0);
		if (getIntent().hasExtra("latitude"))
		{
			this.position = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
			this.address = getIntent().getStringExtra("address");
		}
		else if (savedPosition != null)
		{
			this.position = new LatLng(savedPosition.getLat(), savedPosition.getLng());
			this.address = savedPosition.getAddress();
		}
		else
		{
			this.position = new LatLng(22.589851, 113.946215);
			this.address = "深圳";
		}
		options.position(this.position);
		new BitmapDescriptorFactory();
		options.icon(BitmapDescriptorFactory.defaultMarker(240.0F));
		// Type 0 only shows the position, type 1 lets the marker be dragged
		switch (this.type)
		{
		case 0:
			// Type 0 hides the locate button and fixes the marker; locateButton must already be
			// found by onCreate, which is why releaseCrash runs after the findViewById calls.
			this.locateButton.setVisibility(View.GONE);
			options.draggable(false);
			break;
		case 1:
			options.draggable(true);
			break;
		default:
			break;
		}
		this.marker = this.aMap.addMarker(options);
		this.marker.setTitle(this.address);
		// Centres the camera on the marker at zoom 15 and opens its info window so the address
		// title shows at once.
		this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.position, 15.0F));
		this.marker.showInfoWindow();
	}

	private void initApplication()
	{
		this.confirmButton.setOnClickListener(this.clickListener);
		this.locateButton.setOnClickListener(this.clickListener);
	}

	private void releaseCrash()
	{
		// Listeners are attached before the marker is added, so drags of the new marker are
		// reported from the start.
		this.aMap.setOnMarkerDragListener(this);
		this.aMap.setOnInfoWindowClickListener(this);
		registerCrashHandler();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int code)
	{
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int code)
	{
		// A result code of 0 counts as success; on any other code or missing address the old title
		// is kept.
		if (this.marker != null && code == 0 && result != null && result.getRegeocodeAddress() != null)
		{
			String title = result.getRegeocodeAddress().getFormatAddress();
			this.marker.setTitle(title);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130968611);
		this.mapView = ((MapView)findViewById(2131558775));
		// MapView.onCreate must run before getMap, otherwise the map object is not ready for the
		// marker setup in releaseCrash.
		this.mapView.onCreate(savedInstanceState);
		this.confirmButton = findViewById(2131558654);
		this.locateButton = findViewById(2131558776);
		this.aMap = this.mapView.getMap();
		releaseCrash();
		initApplication();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.mapView.onDestroy();
	}

	@Override
	public void onInfoWindowClick(Marker marker)
	{
	}

	@Override
	public void onMarkerDrag(Marker marker)
	{
	}

	@Override
	public void onMarkerDragEnd(Marker draggedMarker)
	{
		// Look up the address of the new marker position
		this.position = draggedMarker.getPosition();
		// The new position is stored on the field before the lookup, so the saved coordinates
		// change even if the address lookup fails; the query asks for an address within 200 of the
		// point.
		LatLonPoint point = new LatLonPoint(this.position.latitude, this.position.longitude);
		GeocodeSearch search = new GeocodeSearch(this);
		search.setOnGeocodeSearchListener(this);
		search.getFromLocationAsyn(new RegeocodeQuery(point, 200.0F, "autonavi"));
	}

	@Override
	public void onMarkerDragStart(Marker marker)
	{
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		this.mapView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		this.mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		this.mapView.onSaveInstanceState(outState);
	}
}
