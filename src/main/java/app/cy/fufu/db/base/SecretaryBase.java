/*
 * Describes a secretary item row in "t_secretary". Private fields with getters and setters hold
 * the values. Eight column constants are registered, each mapping to itself, in a static map that
 * getKeyValue returns. The primary key is the int primaryKeyId, rendered as text by
 * getPrimaryValue.
 */
package app.cy.fufu.db.base;

import app.cy.fufu.utils.db.DbEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SecretaryBase implements DbEntity, Serializable{
	
	public static final String PRIMARY_KEY_ID = "primaryKeyId";
	public static final String TITLE = "title";
	public static final String TYPE = "type";
	public static final String IMGURL = "imgUrl";
	public static final String WEBPAGEURL = "webPageUrl";
	public static final String ALLDATA = "allData";
	public static final String PUSHDATE = "pushDate";
	public static final String PUSHTIME = "pushTime";
	
	/**
	 * Has no setter, so a new instance keeps 0 and getPrimaryValue returns "0".
	 */
	private int primaryKeyId;
	private String title;
	private String type;
	private String imgUrl;
	private String webPageUrl;
	/**
	 * text has a getter and setter but no column constant and no entry in keyValueMap.
	 */
	private String text;
	private String allData;
	private String pushDate;
	private String pushTime;
	
	private static final Map keyValueMap = new HashMap();

	static {
		// Of the nine fields, the eight that have constants are mapped here, each to its own name.
		keyValueMap.put(PRIMARY_KEY_ID, PRIMARY_KEY_ID);
		keyValueMap.put(TITLE, TITLE);
		keyValueMap.put(TYPE, TYPE);
		keyValueMap.put(IMGURL, IMGURL);

		keyValueMap.put(WEBPAGEURL, WEBPAGEURL);
		keyValueMap.put(ALLDATA, ALLDATA);
		keyValueMap.put(PUSHDATE, PUSHDATE);
		keyValueMap.put(PUSHTIME, PUSHTIME);
	}
	
	@Override
	public String getTableName() {
		return "t_secretary";
	}

	@Override
	public Map getKeyValue() {
		return keyValueMap;
	}

	@Override
	public String getPrimaryKey() {
		return PRIMARY_KEY_ID;
	}

	@Override
	public String getPrimaryValue() {
		// Concatenation turns the int into text, for example 0 becomes "0".
		return primaryKeyId + "";
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getWebPageUrl() {
		return webPageUrl;
	}

	public void setWebPageUrl(String webPageUrl) {
		this.webPageUrl = webPageUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getAllData() {
		return allData;
	}

	public void setAllData(String allData) {
		this.allData = allData;
	}

	public String getPushDate() {
		return pushDate;
	}

	public void setPushDate(String pushDate) {
		this.pushDate = pushDate;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

}
