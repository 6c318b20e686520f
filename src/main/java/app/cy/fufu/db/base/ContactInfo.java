/*
 * Describes a contact row stored in "t_contact", keyed by the value column. The static map lists
 * six columns (nick, type, value, source, fufu, interested), and the field comments give the
 * meaning of type, value and source.
 */
package app.cy.fufu.db.base;

import app.cy.fufu.utils.db.DbEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ContactInfo implements DbEntity, Serializable {

	private static final Map keyValueMap = new HashMap();

	/**
	 * user type <br>
	 * phone
	 */
	public int type;

	/**
	 * is fufu
	 */
	public String fufu;

	/**
	 * uid，phone
	 */
	public String value;

	/**
	 * user source <br>
	 * 0:queue
	 * 1:access book
	 */
	public int source;

	/**
	 * nick
	 */
	public String nick;

	/**
	 * icon
	 */
	public String icon;

	/**
	 * New contacts start as not interested unless this field is set.
	 */
	public boolean interested = false;

	static {
		keyValueMap.put("nick", "nick");
		keyValueMap.put("type", "type");
		keyValueMap.put("value", "value");
		keyValueMap.put("source", "source");
		keyValueMap.put("fufu", "fufu");
		keyValueMap.put("interested", "interested");
	}

	@Override
	public Map getKeyValue() {
		return keyValueMap;
	}

	@Override
	public String getTableName() {
		return "t_contact";
	}

	@Override
	public String getPrimaryKey() {
		return "value";
	}

	@Override
	public String getPrimaryValue() {
		// Returned as is, so this is null until value is assigned.
		return value;
	}

}
