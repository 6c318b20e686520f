// Stand-in for the AMap (Gaode) location SDK 1.x (com.amap.api.location): only the members the app
// uses, working over Android's own android.location services.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Location updates from Android's LocationManager. The provider "lbs" (LocationProviderProxy.AMapNetwork)
 * is the network provider, plus GPS when setGpsEnable(true); other names are Android provider names.
 * Each fix is looked up with android.location.Geocoder on a background thread and handed to the
 * listener on the main thread as an AMapLocation.
 */
public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final Context context;
	private final LocationManager locationManager;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, List<LocationListener>> registrations = new HashMap<AMapLocationListener, List<LocationListener>>();
	private boolean gpsEnabled = false;

	private LocationManagerProxy(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy(context);
		}
		return instance;
	}

	public void setGpsEnable(boolean enable) {
		this.gpsEnabled = enable;
	}

	public synchronized void requestLocationUpdates(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		if (listener == null) {
			return;
		}
		removeUpdates(listener);
		List<String> providers = resolveProviders(provider);
		List<LocationListener> forwarders = new ArrayList<LocationListener>();
		AMapLocException failure = null;
		for (String name : providers) {
			LocationListener forwarder = new Forwarder(listener);
			try {
				locationManager.requestLocationUpdates(name, minTime, minDistance, forwarder, Looper.getMainLooper());
				forwarders.add(forwarder);
			} catch (SecurityException e) {
				failure = new AMapLocException(AMapLocException.ERROR_CODE_NO_PERMISSION, "no location permission");
			} catch (RuntimeException e) {
				failure = new AMapLocException(AMapLocException.ERROR_CODE_UNKNOWN, String.valueOf(e.getMessage()));
			}
		}
		if (forwarders.isEmpty()) {
			final AMapLocation error = new AMapLocation(provider == null ? LocationProviderProxy.AMapNetwork : provider);
			error.setAMapException(failure != null ? failure
					: new AMapLocException(AMapLocException.ERROR_CODE_NO_PROVIDER, "no location provider enabled"));
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onLocationChanged(error);
				}
			});
			return;
		}
		registrations.put(listener, forwarders);
	}

	public synchronized void removeUpdates(AMapLocationListener listener) {
		List<LocationListener> forwarders = registrations.remove(listener);
		if (forwarders == null) {
			return;
		}
		for (LocationListener forwarder : forwarders) {
			try {
				locationManager.removeUpdates(forwarder);
			} catch (RuntimeException e) {
				// already gone
			}
		}
	}

	/** Stops every update; the next getInstance makes a fresh proxy. */
	public void destroy() {
		synchronized (this) {
			for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(registrations.keySet())) {
				removeUpdates(listener);
			}
		}
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	private List<String> resolveProviders(String provider) {
		List<String> result = new ArrayList<String>();
		if (locationManager == null) {
			return result;
		}
		List<String> present = locationManager.getAllProviders();
		if (provider == null || LocationProviderProxy.AMapNetwork.equals(provider)) {
			if (present.contains(LocationManager.NETWORK_PROVIDER) && isEnabled(LocationManager.NETWORK_PROVIDER)) {
				result.add(LocationManager.NETWORK_PROVIDER);
			}
			if ((gpsEnabled || result.isEmpty()) && present.contains(LocationManager.GPS_PROVIDER)
					&& isEnabled(LocationManager.GPS_PROVIDER)) {
				result.add(LocationManager.GPS_PROVIDER);
			}
		} else if (present.contains(provider)) {
			result.add(provider);
		}
		return result;
	}

	private boolean isEnabled(String name) {
		try {
			return locationManager.isProviderEnabled(name);
		} catch (RuntimeException e) {
			return false;
		}
	}

	/** Turns an Android fix into an AMapLocation with its place and hands it on. */
	private final class Forwarder implements LocationListener {
		private final AMapLocationListener listener;

		Forwarder(AMapLocationListener listener) {
			this.listener = listener;
		}

		@Override
		public void onLocationChanged(final Location location) {
			new Thread("amap-regeocode") {
				@Override
				public void run() {
					final AMapLocation result = describe(location);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							boolean stillRegistered;
							synchronized (LocationManagerProxy.this) {
								stillRegistered = registrations.containsKey(listener);
							}
							if (stillRegistered) {
								listener.onLocationChanged(result);
							}
						}
					});
				}
			}.start();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			listener.onStatusChanged(provider, status, extras);
		}

		@Override
		public void onProviderEnabled(String provider) {
			listener.onProviderEnabled(provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			listener.onProviderDisabled(provider);
		}
	}

	private AMapLocation describe(Location location) {
		AMapLocation result = new AMapLocation(location);
		if (!Geocoder.isPresent()) {
			return result;
		}
		try {
			List<Address> found = new Geocoder(context, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				result.setProvince(a.getAdminArea());
				result.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
				result.setDistrict(a.getSubLocality());
				result.setStreet(a.getThoroughfare());
				StringBuilder line = new StringBuilder();
				for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
					if (line.length() > 0) {
						line.append(' ');
					}
					line.append(a.getAddressLine(i));
				}
				result.setAddress(line.toString());
			}
		} catch (Exception e) {
			// The fix is still good without its place.
		}
		return result;
	}
}
