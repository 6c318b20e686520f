package app.cy.fufu.tasks;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.cy.fufu.data.zxs.Postion;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.PropertyStore;

class FallbackLocationListener implements LocationListener {
	final LocationTracker tracker;

	FallbackLocationListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onLocationChanged(Location location) {
		AppLogger.logInfo("Content", "lo#" + location);
		if (location != null) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			String cityName = "";
			Bundle bundle = location.getExtras();
			Postion postion = new Postion();
			postion.setAddress("");
			postion.setChina("" + tracker.useAmap);
			postion.setLat(geoLat);
			postion.setLng(geoLng);
			if (bundle != null) {
				cityName = bundle.getString("desc");
				postion.setAddress(cityName);
			}

			PropertyStore.getInstance(tracker.context).putObject("geo",
					postion);

			tracker.broadcastLocation(geoLat.doubleValue(),
					geoLng.doubleValue(), cityName, postion);
		}
	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String status, int arg1, Bundle arg2) {
		AppLogger.logInfo("Content", "onStatusChanged");
	}
}
