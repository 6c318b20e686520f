// Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): only the members the app uses,
// geocoding with Android's own android.location.Geocoder.
package com.amap.api.services.geocoder;

/** Look up a place by name (an address), within a city when one is given. */
public class GeocodeQuery {

	private String locationName;
	private String city;

	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getCity() {
		return city;
	}
}
