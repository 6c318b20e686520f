package app.cy.fufu.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.cy.fufu.R;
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
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Lets the user pick an address on the map by dragging a marker. It starts at the "p_key_lat" /
 * "p_key_lng" extras when both are given (ActivityNavigator.openMapAddressPickerAt), else at the
 * saved position, else at the default one. Each drop is looked up to an address; confirming
 * returns RESULT_OK with the picked Postion as the "data" extra, back returns RESULT_CANCELED.
 */
public class MapAddressPickerActivity extends BaseActivity implements AMap.OnMarkerDragListener,
        GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    private MapView mapView;
    private AMap aMap;
    private Marker marker;
    private Button backButton;
    private Button confirmButton;
    Postion picked;

    private void buildViews(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mapView = new MapView(this);
        root.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        backButton = new Button(this);
        backButton.setText(R.string.cancel);
        confirmButton = new Button(this);
        confirmButton.setText(R.string.confirm);
        bar.addView(backButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void placeMarker() {
        Intent intent = getIntent();
        double lat = intent.getDoubleExtra("p_key_lat", -1D);
        double lng = intent.getDoubleExtra("p_key_lng", -1D);
        picked = new Postion();
        if (lat >= 0D && lng >= 0D) {
            picked.setLat(lat);
            picked.setLng(lng);
        } else {
            Postion start = Postion.fromShared(this, Postion.getDefault(null));
            picked.setLat(start.getLat());
            picked.setLng(start.getLng());
            picked.setCity(start.getCity());
            picked.setAddress(start.getAddress());
        }

        LatLng position = new LatLng(picked.getLat(), picked.getLng());
        marker = aMap.addMarker(new MarkerOptions().position(position).draggable(true)
                .icon(BitmapDescriptorFactory.defaultMarker(240.0F)));
        aMap.setOnMarkerDragListener(this);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0F));
        if (picked.getAddress() == null || picked.getAddress().length() == 0) {
            lookUpAddress(position);
        } else {
            marker.setTitle(picked.getAddress());
            marker.showInfoWindow();
        }
    }

    private void lookUpAddress(LatLng position) {
        GeocodeSearch search = new GeocodeSearch(this);
        search.setOnGeocodeSearchListener(this);
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(position.latitude, position.longitude),
                200.0F, GeocodeSearch.AMAP));
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker draggedMarker) {
        LatLng position = draggedMarker.getPosition();
        picked.setLat(position.latitude);
        picked.setLng(position.longitude);
        // The old address no longer fits; it stays empty until the lookup answers.
        picked.setAddress("");
        lookUpAddress(position);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        if (code != 0 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        picked.setAddress(address.getFormatAddress());
        picked.setCity(address.getCity());
        picked.setDistrict(address.getDistrict());
        if (marker != null) {
            marker.setTitle(address.getFormatAddress());
            marker.showInfoWindow();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            setResult(RESULT_OK, new Intent().putExtra("data", picked));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildViews(savedInstanceState);
        placeMarker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
