/*
 * Holds an id and a title and exposes them as the key and value of ArraySettingUtil.ISetting; it
 * is Serializable.
 */
package app.cy.fufu.activity.personal_center;

import app.dravonia.utils.ArraySettingUtil;

import java.io.Serializable;

public class ServiceEndReasonInfo implements ArraySettingUtil.ISetting, Serializable {

	public String id;
	public String title;
	
	@Override
	public String getKey() {
		return this.id;
	}

	@Override
	public String getValue() {
		return this.title;
	}

	@Override
	public void setKey(String key) {
		this.id = key;
	}

	@Override
	public void setValue(String value) {
		this.title = value;
	}

}
