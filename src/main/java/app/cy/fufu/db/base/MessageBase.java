/*
 * Describes the "t_message" table by schema alone: eight column-name constants, a shared static
 * map from each name to itself, and "primaryKeyId" as the key column. The class stores no message
 * values; its only instance state is primaryKeyValue.
 */
package app.cy.fufu.db.base;

import app.cy.fufu.utils.db.DbEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MessageBase implements DbEntity, Serializable{
	
	/**
	 * Never assigned in this class, so it stays 0 and getPrimaryValue returns "0".
	 */
	private int primaryKeyValue;
	
	private static final Map keyValueMap = new HashMap();
	
	public static final String PRIMARY_KEYID = "primaryKeyId";
	public static final String IMAGEHEAD = "imageHead"; //头像
	public static final String USERNAME = "userName";
	public static final String MESSAGE = "message";    //聊天信息具体内容
	public static final String IMAGE = "image";     //图片内容    是否是字符串?
	public static final String SENDINGTIME = "sendingTime"; //聊天时间
	public static final String USERID = "userId";          //对方userid
	public static final String EXPRESSIONPACKAGE = "expressionPackage";  //表情包内容
	

	static {
		// Filled once at class load; every instance returns this same map object from getKeyValue.
		keyValueMap.put(PRIMARY_KEYID, PRIMARY_KEYID);
		keyValueMap.put(IMAGEHEAD, IMAGEHEAD);
		keyValueMap.put(USERNAME, USERNAME);
		keyValueMap.put(MESSAGE, MESSAGE);
		keyValueMap.put(IMAGE, IMAGE);
		keyValueMap.put(SENDINGTIME, SENDINGTIME);
		keyValueMap.put(USERID, USERID);
		keyValueMap.put(EXPRESSIONPACKAGE, EXPRESSIONPACKAGE);

	}

	@Override
	public String getTableName() {
		return "t_message";
	}

	@Override
	public Map getKeyValue() {
		return keyValueMap;
	}

	@Override
	public String getPrimaryKey() {
		return PRIMARY_KEYID;
	}

	@Override
	public String getPrimaryValue() {
		return primaryKeyValue + "";
	}

}
