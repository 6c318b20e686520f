// Stand-in for the AMap (Gaode) location SDK 1.x (com.amap.api.location): only the members the app
// uses, working over Android's own android.location services.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/** A location fix with the place it lies in (from android.location.Geocoder) and its outcome. */
public class AMapLocation extends Location {

	private String province = "";
	private String city = "";
	private String district = "";
	private String street = "";
	private String address = "";
	private AMapLocException exception = new AMapLocException();

	public AMapLocation(String provider) {
		super(provider);
	}

	public AMapLocation(Location location) {
		super(location);
	}

	public AMapLocException getAMapException() {
		return exception;
	}

	public void setAMapException(AMapLocException exception) {
		this.exception = exception;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = nonNull(province);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = nonNull(city);
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = nonNull(district);
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = nonNull(street);
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = nonNull(address);
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
