/*
 * Describes one chat message row for the app's database layer. Public String fields hold the
 * values, and each column name has a constant. A static map, filled once when the class loads,
 * maps each column name to itself and is what getKeyValue hands out. getTableName, getPrimaryKey
 * and getPrimaryValue then name the table, the key column and the key value for that layer.
 */
package app.cy.fufu.db.base;

import app.cy.fufu.utils.db.DbEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChatMessageBase implements DbEntity, Serializable{

	public String chatType;
	public String msgId; //唯一性id
	public String chatFrom; //楚天群聊的话是发出人的名字
	public String imUsername; //环信群聊的话是发出人的imunsername  普通聊天是对方的imUsername
	public String body;
	public String userId;
	public String primaryKeyId;
	
	public String nickname;
	
	public String imgHeadUrl;

	/**
	 * Shared by every instance and holding ten entries after the static block; mutations through
	 * getKeyValue are seen by all instances.
	 */
	private static final Map keyValueMap = new HashMap();

	/**
	 * There is no getter for primaryKeyId; its value is read back only through getPrimaryValue.
	 */
	public static final String PRIMARY_KEY_ID = "primaryKeyId"; //主键id
	public void setPrimaryKeyId(String primaryKeyId) {
		this.primaryKeyId = primaryKeyId;
	}

	public static final String CHAT_TYPE = "chatType";
	public String getChatType() {
		return chatType;
	}
	public void setChatType(String chatType) {
		this.chatType = chatType;
	}

	public static final String MSG_ID = "msgId";
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public static final String CHAT_FROM = "chatFrom";
	public String getChatFrom() {
		return chatFrom;
	}
	public void setChatFrom(String chatFrom) {
		this.chatFrom = chatFrom;
	}

	public static final String IM_USERNAME = "imUsername";
	public String getImUsername() {
		return imUsername;
	}
	public void setImUsername(String imUsername) {
		this.imUsername = imUsername;
	}

	public static final String BODY = "body";
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}

	// column key without a matching field
	public static final String USERNAME = "userName";

	public static final String NICKNAME = "nickname";
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public static final String IMGHEADURL = "imgHeadUrl";
	public String getImgHeadUrl() {
		return imgHeadUrl;
	}
	public void setImgHeadUrl(String imgHeadUrl) {
		this.imgHeadUrl = imgHeadUrl;
	}

	public static final String USER_ID = "userId"; //自己的userid
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	static {
		// Each key maps to itself, so a column name looked up in the map returns the same name,
		// for example "msgId" to "msgId".
		keyValueMap.put(PRIMARY_KEY_ID, PRIMARY_KEY_ID);
		keyValueMap.put(CHAT_TYPE, CHAT_TYPE);
		keyValueMap.put(MSG_ID, MSG_ID);
		keyValueMap.put(CHAT_FROM, CHAT_FROM);
		keyValueMap.put(IM_USERNAME, IM_USERNAME);
		keyValueMap.put(BODY, BODY);
		keyValueMap.put(USERNAME, USERNAME);
		keyValueMap.put(NICKNAME, NICKNAME);
		keyValueMap.put(IMGHEADURL, IMGHEADURL);
		keyValueMap.put(USER_ID, USER_ID);
	}

	@Override
	public String getTableName() {
		return "t_chatMessageBase";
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
		// String.valueOf on a null primaryKeyId returns the four-letter text "null", not null, so
		// an unset key still yields a non-null string.
		return String.valueOf(primaryKeyId);
	}
}
