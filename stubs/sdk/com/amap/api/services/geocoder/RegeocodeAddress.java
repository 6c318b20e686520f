// Stand-in for the AMap (Gaode) search SDK (com.amap.api.services): only the members the app uses,
// geocoding with Android's own android.location.Geocoder.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

	private String formatAddress;
	private String province;
	private String city;
	private String district;
	private String township;

	RegeocodeAddress(String formatAddress, String province, String city, String district, String township) {
		this.formatAddress = formatAddress;
		this.province = province;
		this.city = city;
		this.district = district;
		this.township = township;
	}

	/** The whole address as one line, "" when nothing was found. */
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

	public String getTownship() {
		return township;
	}
}
