package app.cy.fufu.utils.db;

import java.util.Map;

/**
 * A row type stored by {@link DatabaseUtil}. getKeyValue maps each column name to the name of the
 * field that holds its value; a column whose field is missing is stored empty (the primary key
 * column then takes getPrimaryValue()).
 */
public interface DbEntity {

	String getTableName();

	Map getKeyValue();

	String getPrimaryKey();

	String getPrimaryValue();
}
