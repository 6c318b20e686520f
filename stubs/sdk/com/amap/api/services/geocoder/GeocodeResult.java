// Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): only the members the app uses,
// geocoding with Android's own android.location.Geocoder.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

	private GeocodeQuery query;
	private List<GeocodeAddress> geocodeAddressList;

	GeocodeResult(GeocodeQuery query, List<GeocodeAddress> geocodeAddressList) {
		this.query = query;
		this.geocodeAddressList = geocodeAddressList;
	}

	public GeocodeQuery getGeocodeQuery() {
		return query;
	}

	/** The places found, best first; empty when none. */
	public List<GeocodeAddress> getGeocodeAddressList() {
		return geocodeAddressList;
	}
}
