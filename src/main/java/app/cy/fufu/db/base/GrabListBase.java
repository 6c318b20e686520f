/*
 * Describes the "t_grabList" table by schema alone. Twelve column-name constants are each
 * registered as key and value in a shared static map, and the key column is "primaryKeyId". The
 * class holds no fields for those column values; its only instance state is primaryKeyValue.
 */
package app.cy.fufu.db.base;

import app.cy.fufu.utils.db.DbEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GrabListBase implements DbEntity, Serializable{
	
	/**
	 * Private with no setter in this class, so it keeps the int default of 0.
	 */
	private int primaryKeyValue;
	
	private static final Map keyValueMap = new HashMap();
	public static final String PRIMARY_KEYID = "primaryKeyId";//设置主键值ID
	public static final String DEMANDSTITLE = "demandsTitle";
	public static final String COUNTS = "counts";
	public static final String DEMAND = "demand";
	public static final String ID = "id";
	public static final String IMAGE = "image";
	public static final String DESCRIPTION = "description";
	public static final String PRICE = "price";
	public static final String SCORE = "score";
	public static final String CITY = "city";
	public static final String COMPETITOR = "competitor";
	public static final String DISTANCE= "distance";
	

	static {
		keyValueMap.put(PRIMARY_KEYID, PRIMARY_KEYID);
		keyValueMap.put(DEMANDSTITLE, DEMANDSTITLE);
		keyValueMap.put(COUNTS, COUNTS);
		keyValueMap.put(DEMAND, DEMAND);
		keyValueMap.put(ID, ID);
		keyValueMap.put(IMAGE, IMAGE);
		keyValueMap.put(DESCRIPTION, DESCRIPTION);
		keyValueMap.put(PRICE, PRICE);
		keyValueMap.put(SCORE, SCORE);
		keyValueMap.put(CITY, CITY);
		keyValueMap.put(COMPETITOR, COMPETITOR);
		keyValueMap.put(DISTANCE, DISTANCE);
		
	}
	
	@Override
	public String getTableName() {
		return "t_grabList";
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
		// Concatenating with "" turns the int into text; with the default 0 this returns "0", and
		// 42 would give "42".
		return primaryKeyValue + "";
	}

}
