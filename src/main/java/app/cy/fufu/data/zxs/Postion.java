/*
 * Holds a position, with coordinates, address parts and a china flag kept as a string, and reads
 * the saved one from shared properties.
 */
package app.cy.fufu.data.zxs;

import android.content.Context;

import app.dravonia.utils.PropertyStore;

import java.io.Serializable;

public class Postion implements Serializable {

	private String address;
	public String city;
	public String district;
	private double lat, lng;
	public String street;
	private String china;

	/**
	 * default china.
	 */
	public static Postion getDefault(Boolean china) {
		// A null argument stores "true", so getChina() later returns true, while getDefault(false)
		// stores "false". The fixed coordinates and address below replace the empty address set
		// first.
		Postion ret = new Postion();

		ret.setAddress("");
		
		ret.setChina(china == null ? "true" : "" + china);
		ret.setLat(22.589851);
		ret.setLng(113.946215);
		ret.setAddress("广东省 深圳市 南山区 新高路 靠近深圳职业技术学院(东区西南门)");
		
		return ret;
	}

	public static Postion fromShared(Context ctx, Postion def) {
		Postion ret = null;

		// def is handed to PropertyStore as the default for the "geo" key.
		ret = PropertyStore.getInstance(ctx).getObject("geo", Postion.class, def);

		return ret;
	}

	public String getAddress() {
		return address;
	}
	public boolean getChina() {
		// A null china reads as true. Boolean.valueOf gives true only for "true" in any letter
		// case, so "yes" or "" gives false.
		boolean ret = true;
		if (china != null) {
			try {
				ret = Boolean.valueOf(china);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	public String getCity() {
		return city;
	}
	public String getDistrict() {
		return district;
	}
	public double getLat() {
		return lat;
	}
	public double getLng() {
		return lng;
	}
	public String getStreet() {
		return street;
	}
	public String isChina() {
		return china;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setChina(String china) {
		this.china = china;
	}

	public void setCity(String city) {
		this.city = city;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public void setStreet(String street) {
		this.street = street;
	}
}
