package app.cy.fufu.activity.publish;

import java.io.Serializable;

import app.dravonia.utils.ArraySettingUtil;

/**
 * One option of a list setting: key is the value kept or sent to the server, value the text
 * shown.
 */
public class KeyValueInfo implements ArraySettingUtil.ISetting, Serializable {

	public String key;
	public String value;

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}
}
