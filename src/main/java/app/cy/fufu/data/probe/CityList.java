/*
 * Holds one city record as plain strings and orders cities by their alpha field, so a list of them
 * can be sorted directly.
 */
package app.cy.fufu.data.probe;

import java.io.Serializable;

public class CityList implements Serializable,Comparable{
	private String id;
	private String cityname;
	private String jingdu;
	private String weidu;
	private String alpha;

	/**
	 * Cities compare by alpha in String order, e.g. "B" against "C" gives a negative value; a null
	 * or non-CityList argument, or a null own alpha, returns -1, and a null alpha on the other
	 * city returns 1.
	 */
	public int compareTo(Object another) {
		if(null == another || !(another instanceof CityList)) {
			return -1;
		}
		CityList city = (CityList)another;
		if(null == this.alpha) {
			return -1;
		}
		if(null == city.getAlpha()) {
			return 1;
		}
		return this.alpha.compareTo(city.getAlpha());
	}

	public String getAlpha() {
		return alpha;
	}

	public String getCityname() {
		return cityname;
	}

	public String getId() {
		return id;
	}

	public String getJingdu() {
		return jingdu;
	}

	public String getWeidu() {
		return weidu;
	}

	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJingdu(String jingdu) {
		this.jingdu = jingdu;
	}

	public void setWeidu(String weidu) {
		this.weidu = weidu;
	}

}
