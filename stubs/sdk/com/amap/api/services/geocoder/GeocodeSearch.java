// Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): only the members the app uses,
// geocoding with Android's own android.location.Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geocoding (name to point) and reverse geocoding (point to address) with android.location.Geocoder,
 * run on a background thread; the listener is told on the main thread, with code 0 on success
 * (also when nothing was found) and a non-zero code when the lookup itself failed.
 */
public class GeocodeSearch {

	public static final String GPS = "gps";
	public static final String AMAP = "autonavi";

	/** Code passed to the listener when the geocoder could not be asked. */
	public static final int CODE_LOOKUP_FAILED = 27;

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		new Thread("amap-geocode") {
			@Override
			public void run() {
				int code = 0;
				List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
				try {
					String name = query.getLocationName();
					String city = query.getCity();
					// The city narrows the lookup unless the name already names it.
					if (city != null && city.length() > 0 && name != null && !name.contains(city)) {
						name = city + " " + name;
					}
					List<Address> addresses = geocoder().getFromLocationName(name, 5);
					if (addresses != null) {
						for (Address a : addresses) {
							if (a.hasLatitude() && a.hasLongitude()) {
								found.add(new GeocodeAddress(line(a), a.getAdminArea(), city(a), a.getSubLocality(),
										new LatLonPoint(a.getLatitude(), a.getLongitude())));
							}
						}
					}
				} catch (Exception e) {
					code = CODE_LOOKUP_FAILED;
				}
				final GeocodeResult result = new GeocodeResult(query, found);
				final int rCode = code;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGeocodeSearched(result, rCode);
						}
					}
				});
			}
		}.start();
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		new Thread("amap-regeocode") {
			@Override
			public void run() {
				int code = 0;
				RegeocodeAddress address = new RegeocodeAddress("", "", "", "", "");
				try {
					LatLonPoint p = query.getPoint();
					List<Address> addresses = geocoder().getFromLocation(p.getLatitude(), p.getLongitude(), 1);
					if (addresses != null && !addresses.isEmpty()) {
						Address a = addresses.get(0);
						address = new RegeocodeAddress(line(a), a.getAdminArea(), city(a), a.getSubLocality(),
								a.getThoroughfare());
					}
				} catch (Exception e) {
					code = CODE_LOOKUP_FAILED;
				}
				final RegeocodeResult result = new RegeocodeResult(query, address);
				final int rCode = code;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onRegeocodeSearched(result, rCode);
						}
					}
				});
			}
		}.start();
	}

	private Geocoder geocoder() {
		if (!Geocoder.isPresent()) {
			throw new IllegalStateException("no geocoder");
		}
		return new Geocoder(context, Locale.getDefault());
	}

	private static String city(Address a) {
		return a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
	}

	private static String line(Address a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(a.getAddressLine(i));
		}
		if (sb.length() == 0 && a.getFeatureName() != null) {
			sb.append(a.getFeatureName());
		}
		return sb.toString();
	}
}
