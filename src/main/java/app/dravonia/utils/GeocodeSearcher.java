/*
 * Turns an address into latitude and longitude, using the AMap geocoding service when the cached
 * position is in China and the platform Geocoder on a background thread otherwise. Both paths end
 * in the same GeocodeCallback. The address, callback and extra value live in fields shared with
 * GeocodeHandler, so a new search on the same instance overwrites what an earlier, still running
 * one will report.
 */
package app.dravonia.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.cy.fufu.data.zxs.Postion;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.io.Serializable;
import java.util.List;

public class GeocodeSearcher implements GeocodeSearch.OnGeocodeSearchListener {
	String address = null;
	GeocodeCallback callback;
	Serializable extra;
	/**
	 * Created with the instance, so it posts to the looper of the thread that constructed the
	 * searcher, which must have one.
	 */
	private Handler handler = new GeocodeHandler(this);
	private Context context;

	public GeocodeSearcher(Context context) {
		this.context = context;
	}

	final void searchLocally(final String address) {
		Geocoder g = new Geocoder(context);

		Message msg = new Message();
		msg.what = 1;

		Bundle bundle = new Bundle();
		msg.setData(bundle);
		// Starts as a failure at 0, 0, so an empty result or an exception from the Geocoder still
		// reaches the callback as success false.
		bundle.putBoolean("success", false);
		bundle.putDouble("lat", 0);
		bundle.putDouble("lng", 0);

		try {
			List<Address> addrs = g.getFromLocationName(address, 1);
			if (addrs != null && addrs.size() > 0) {
				Address addr = addrs.get(0);
				bundle.putBoolean("success", true);
				bundle.putDouble("lat", addr.getLatitude());
				bundle.putDouble("lng", addr.getLongitude());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This runs on the GeocodeThread, so the result goes through the handler instead of
		// calling the callback directly.
		handler.sendMessage(msg);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int errcode) {
		boolean success = false;
		double lat = 0;
		double lng = 0;

		if (callback != null) {
			// Error code 0 counts as success only if at least one address came back; the first one
			// is used.
			success = errcode == 0;
			lat = 0;
			lng = 0;
			if (success) {
				List<GeocodeAddress> addrList = result.getGeocodeAddressList();
				if (addrList.size() > 0) {
					GeocodeAddress addr = addrList.get(0);
					lat = addr.getLatLonPoint().getLatitude();
					lng = addr.getLatLonPoint().getLongitude();
				} else {
					success = false;
				}
			}

			callback.onGeocoded(success, address, lat, lng, extra);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
	}

	/**
	 * 根据地址获取经纬度等地理信息
	 * 
	 * @param city
	 *            为空时使用缓存位置中的城市
	 */
	public void geocodeAddress(String address, String city, GeocodeCallback callback, Serializable extra) {
		this.callback = callback;
		this.extra = extra;
		this.address = address;
		// Falls back to Postion.getDefault(null) when nothing is cached under geo; its city is
		// used whenever city is empty.
		Postion pos = PropertyStore.getInstance(context).getObject("geo", Postion.class, Postion.getDefault(null));

		AppLogger.logInfo("Content", "doGeoCodeSearch#address=" + address + "#city=" + city);
		if (pos.getChina()) {
			GeocodeSearch search = new GeocodeSearch(context);
			search.setOnGeocodeSearchListener(this);
			GeocodeQuery query = new GeocodeQuery(address, TextUtils.isEmpty(city) ? pos.getCity() : city);

			search.getFromLocationNameAsyn(query);
		} else {
			GeocodeThread searchThread = new GeocodeThread(this, address);
			searchThread.start();
		}
	}
}
