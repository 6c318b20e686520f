/*
 * Describes a push notification row in "t_notification". Public String fields with getters and
 * setters hold the values, and column-name constants name them. A static map of twelve self-mapped
 * columns is returned by getKeyValue. Unlike the int keys of most sibling entities, the primary
 * key here is a String set through setPrimaryKeyId.
 */
package app.cy.fufu.db.base;

import app.cy.fufu.utils.db.DbEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NotificationBase implements DbEntity, Serializable{

	private static final Map keyValueMap = new HashMap();
	public static final String PRIMARY_KEY_ID = "primaryKeyId";
	/**
	 * Being a String, this stays null until setPrimaryKeyId is called.
	 */
	public String primaryKeyId;

	public static final String CONTENT = "content";
	public static final String PUSHTIME = "pushTime";
	public static final String PUSHDATE = "pushDate";
	public static final String USERNAME = "userName";
	public static final String TYPE = "type";
	/**
	 * The "image" column has a constant and a map entry but no field in this class.
	 */
	public static final String IMAGE = "image";


	public static final String TYPE_TITLE = "typeTitle";
	public static final String ALL_DATA = "allData";
	public static final String STATE = "state";
	public static final String USER_ID = "userId";
	/**
	 * The constant is named REMARK, but its value "remarks" matches the field remarks.
	 */
	public static final String REMARK = "remarks";

	public String pushTime;
	public String pushDate;

	public String userName;
	public String type;
	public String typeTitle;
	public String content;
	public String allData;
	public String state;
	public String userId;
	public String remarks;

	static {
		// Every column constant in this class, the key included, is registered here, twelve in
		// all, each mapping to its own name.
		keyValueMap.put(PRIMARY_KEY_ID, PRIMARY_KEY_ID);
		keyValueMap.put(CONTENT, CONTENT);
		keyValueMap.put(PUSHTIME, PUSHTIME);
		keyValueMap.put(PUSHDATE, PUSHDATE);

		keyValueMap.put(USERNAME, USERNAME);
		keyValueMap.put(TYPE, TYPE);
		keyValueMap.put(IMAGE, IMAGE);
		keyValueMap.put(TYPE_TITLE, TYPE_TITLE);
		keyValueMap.put(ALL_DATA, ALL_DATA);
		keyValueMap.put(STATE, STATE);
		keyValueMap.put(USER_ID, USER_ID);
		keyValueMap.put(REMARK, REMARK);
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
		// primaryKeyId is a String, so the Object overload runs and a null key comes back as the
		// text "null".
		return String.valueOf(primaryKeyId);
	}

	public void setPrimaryKeyId(String primaryKeyId) {
		this.primaryKeyId = primaryKeyId;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

	public String getPushTime() {
		return pushTime;
	}
	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public String getPushDate() {
		return pushDate;
	}
	public void setPushDate(String pushDate) {
		this.pushDate = pushDate;
	}

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getTypeTitle() {
		return typeTitle;
	}

	public void setTypeTitle(String typeTitle) {
		this.typeTitle = typeTitle;
	}

	public String getAllData() {
		return allData;
	}
	public void setAllData(String allData) {
		this.allData = allData;
	}

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	@Override
	public String getTableName() {
		return "t_notification";
	}

}
