// Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): only the members the app uses,
// geocoding with Android's own android.location.Geocoder.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

	private String formatAddress;
	private String province;
	private String city;
	private String district;
	private LatLonPoint latLonPoint;

	GeocodeAddress(String formatAddress, String province, String city, String district, LatLonPoint latLonPoint) {
		this.formatAddress = formatAddress;
		this.province = province;
		this.city = city;
		this.district = district;
		this.latLonPoint = latLonPoint;
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}
}
