/*
 * Serializable service type record: id, display name, selection flag and recommended price, passed
 * between activities as an intent extra.
 */
package app.cy.fufu.activity.publish;

import java.io.Serializable;

public class ServiceTypeInfo implements Serializable {
	public String ser_id;
	public String ser_name;
	public boolean selected = false;
	public int recommendPrice = 0;
}
