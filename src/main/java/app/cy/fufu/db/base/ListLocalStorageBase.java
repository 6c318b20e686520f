/*
 * Describes a local storage row in "t_localStorage" with three columns: an int primaryKeyId and
 * the text and type strings. getKeyValue returns the shared static map naming exactly those
 * columns.
 */
package app.cy.fufu.db.base;

import app.cy.fufu.utils.db.DbEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ListLocalStorageBase implements DbEntity, Serializable{
	
	
	
	private static final Map keyValueMap = new HashMap();
	
	public static final String PRIMARY_KEY_ID = "primaryKeyId";
	public int primaryKeyId;
	
	public static final String TEXT = "text";
	public String text;
	
	public static final String TYPE = "type";
	public String type;

	static {
		keyValueMap.put(PRIMARY_KEY_ID, PRIMARY_KEY_ID);
		keyValueMap.put(TEXT, TEXT);
		keyValueMap.put(TYPE, TYPE);
	}
	
	@Override
	public String getTableName() {
		return "t_localStorage";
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
		// primaryKeyId is public with no setter; a new instance gives "0", and after assigning 7
		// it gives "7".
		return primaryKeyId+"";
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getType() {
		return type;
	}



	public void setType(String type) {
		this.type = type;
	}

}
