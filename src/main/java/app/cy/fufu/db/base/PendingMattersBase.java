/*
 * Entity for "t_pending_matters" whose static map gets no entries in this class, so getKeyValue
 * returns an empty map. The key column is "primaryKeyId", and the never-assigned primaryKeyValue
 * makes getPrimaryValue return "0".
 */
package app.cy.fufu.db.base;

import app.cy.fufu.utils.db.DbEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PendingMattersBase implements DbEntity, Serializable{

	private int primaryKeyValue;
	
	private static final Map keyValueMap = new HashMap();
	
	@Override
	public String getTableName() {
		return "t_pending_matters";
	}

	@Override
	public Map getKeyValue() {
		return keyValueMap;
	}

	@Override
	public String getPrimaryKey() {
		return "primaryKeyId";
	}

	@Override
	public String getPrimaryValue() {
		return primaryKeyValue + "";
	}

}
