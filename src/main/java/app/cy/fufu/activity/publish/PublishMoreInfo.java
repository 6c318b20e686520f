/*
 * Serializable holder of extra publish criteria: week days, time window, distance, age, gender and
 * rating ranges. Two helpers flatten adapter selections into delimited strings for the protections
 * and weeks fields.
 */
package app.cy.fufu.activity.publish;

import java.io.Serializable;
import java.util.List;

public class PublishMoreInfo implements Serializable {

	public String weeks;//周
	public String time_min;
	public String time_max;
	public double distance;
	
	public int age_min;
	public int age_max;
	public int gender;
	public double attitude_min;// tai du min
	public double attitude_max;
	public double attitude_value;
	public double speed_min;
	public double speed_max;
	public double speed_value;
	public double credibility_min;
	public double credibility_max;
	public double credibility_value;
	
	public String protections;//保障列表，可逗号分割

	public int source;

	/**
	 * Joins the pro_id of each selected service with commas, so selected ids 1 and 3 give "1,3". A
	 * null selection sets the field to null, while an empty selection gives an empty string.
	 */
	public void protectionsFrom(ServiceProtectionAdapter adapter) {
		List list = adapter.getSelectedServices();
		if (list == null) {
			protections = null;
		} else {
			StringBuilder builder = new StringBuilder();
			for (Object obj : list) {
				ServiceProInfo proInfo = (ServiceProInfo) obj;
				if (builder.length() > 0) {
					builder.append(",");
				}
				builder.append(proInfo.pro_id);
			}
			protections = builder.toString();
		}
	}

	/**
	 * 星期列表
	 * 
	 * @param list
	 */
	public void weeksFrom(List list) {
		// Only enabled entries count, joined by "-": enabled values 1 and 3 around a disabled 2
		// give "1-3". A null list gives null, and a list with no enabled entries gives an empty
		// string.
		if (list == null) {
			weeks = null;
		} else {
			StringBuilder builder = new StringBuilder();
			for (Object obj : list) {
				RangeValue val = (RangeValue) obj;
				if (val.enabled) {
					if (builder.length() > 0) {
						builder.append("-");
					}
					builder.append(val.value);
				}
			}
			weeks = builder.toString();
		}
	}

}
