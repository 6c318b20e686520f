package app.cy.fufu.tasks;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.service.LocationService;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.PropertyStore;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * 定位线程：通过高德或系统定位获取位置，保存并广播；LocationService停止运行后结束。
 */
public class LocationTracker extends Thread implements LocationListener,AMapLocationListener{

	public final String tag = "Content";

	Context context;
	private boolean running = false;
	private LocationManager locationManager;
	boolean useAmap = true;
	private LocationManagerProxy locationClient;
	private boolean paused = false;

	public LocationTracker(Context ctx) {
		this.context = ctx;
	}

	final void broadcastLocation(double lat, double lng, String desc, Postion postion) {
		AppLogger.logInfo(tag, "lat:lng:desc=" + lat + ":" + lng + ":" + desc);
		Intent intent = new Intent("app.cy.fufu.tasks.location.changed");
		intent.putExtra("geo", postion);
		context.sendBroadcast(intent);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null&&location.getAMapException().getErrorCode()==0) {//定位成功回调信息，设置相关消息
			Double geoLat = location.getLatitude();//获取纬度
			Double geoLng = location.getLongitude();//获取经度
			location.getStreet();
			Bundle bundle=location.getExtras();
			Postion postion=new Postion();
			postion.setDistrict(location.getDistrict());
			postion.city = location.getCity();
			AppLogger.logInfo("ContentLocation", "" + postion.city);
			postion.setAddress(location.getAddress());
			postion.setChina(""+useAmap);
			postion.setLat(geoLat);
			postion.setLng(geoLng);
			postion.setStreet(location.getStreet());
			PropertyStore.getInstance(context).putObject("geo",
					postion);
			broadcastLocation(geoLat.doubleValue(), geoLng.doubleValue(), "",postion);
        }else {
        	AppLogger.logInfo(tag+"Location", "error");
        	AppLogger.logInfo(tag, location.getAMapException().getErrorMessage()+"#"+location.getAMapException().getErrorCode());
        }
		
	}
	
	public boolean isRunning() {
		return running;
	}

	@Override
	public void onLocationChanged(Location location) {
		AppLogger.logInfo(tag, "lo#" + location);
		if (location != null) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			String cityName = "";
			Bundle bundle = location.getExtras();
			Postion postion = new Postion();
			postion.setAddress("");
			postion.setChina(""+useAmap);
			postion.setLat(geoLat);
			postion.setLng(geoLng);
			AppLogger.logInfo(tag, "" + bundle);
			if (bundle != null) {
				cityName = bundle.getString("desc");
				postion.setAddress(cityName);
			}
			
			PropertyStore.getInstance(context).putObject("geo",
					postion);

			broadcastLocation(geoLat.doubleValue(), geoLng.doubleValue(),
					cityName,postion);
		}
		

	}

	private boolean enableAmap() {
		useAmap = true;
		return useAmap;
	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void run() {
		enableAmap();
		AppLogger.logInfo(tag, "" + useAmap);
		if (useAmap) {
			if (locationClient == null) {
				locationClient = LocationManagerProxy.getInstance(context);
				startAmapLocating();
			}
		} else {
			if (locationManager == null) {
				locationManager = (LocationManager) context
						.getSystemService(Context.LOCATION_SERVICE);
			}
			requestSystemUpdates();
		}

		while (true) {
			try {
				Thread.sleep(1 * 1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (LocationService.running) {
				continue;
			} else {
				LocationTracker.this.running = false;
				if (useAmap) {
					stopAmapLocating();
				} else {
					stopSystemUpdates();
				}

				break;
			}
		}

		super.run();
	}
	
	private void requestSystemUpdates() {
		locationManager.removeUpdates(this);

		try {
			String provider = chooseProvider();
			locationManager.requestLocationUpdates(provider, 1 * 60 * 1000L,
					15f, new FallbackLocationListener(this), Looper.getMainLooper());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String chooseProvider() {
		String provider = null;
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
		} else {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			provider = locationManager.getBestProvider(criteria, true);
			if (provider == null
					|| LocationManager.PASSIVE_PROVIDER.equals(provider)) {
				if (locationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					provider = LocationManager.GPS_PROVIDER;
				} else {
					openLocationSettings();
					provider = LocationManager.NETWORK_PROVIDER;
				}
			}
		}

		return provider;
	}
	
	private void openLocationSettings() {
		Intent intent = new Intent();
		intent.setClassName("com.android.settings",
				"com.android.settings.widget.SettingsAppWidgetProvider");
		intent.addCategory(Intent.CATEGORY_ALTERNATIVE);
		intent.setData(Uri.parse("custom:3"));
		try {
			PendingIntent.getBroadcast(context, 0, intent, 0).send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}
	
	private void startAmapLocating() {
		locationClient.requestLocationUpdates("lbs", 1 * 60 * 1000L, 15f, this);
		locationClient.setGpsEnable(false);
	}
	
	private void stopSystemUpdates() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		running = false;
		locationManager = null;
	}
	
	private void stopAmapLocating() {
		AppLogger.logInfo("Content","stop");
		if (locationClient != null) {
			locationClient.removeUpdates(this);
			locationClient.destroy();
		}
		running = false;
		locationClient = null;
	}

	@Override
	public synchronized void start() {
		running = true;
		super.start();
	}

}
