package app.cy.fufu.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One SQLite database for all {@link DbEntity} classes. Each entity's table is created on first use
 * from its columns (the keys of getKeyValue()); values move between rows and the entity's fields
 * by reflection.
 */
public class DatabaseUtil extends SQLiteOpenHelper {

	private static final String DB_NAME = "fufu.db";

	private static final int DB_VERSION = 1;

	private static DatabaseUtil instance;

	/** Tables already created in this process */
	private final Set createdTables = new HashSet();

	private final Map daos = new HashMap();

	private DatabaseUtil(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	public static synchronized DatabaseUtil getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseUtil(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables are created per entity class on first use.
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The DAO of an entity class; its table exists once this returns.
	 */
	public synchronized Dao getDao(Class entityClass) {
		Dao dao = (Dao) daos.get(entityClass);
		if (dao == null) {
			dao = new Dao(entityClass);
			ensureTable(dao.prototype);
			daos.put(entityClass, dao);
		}
		return dao;
	}

	synchronized void ensureTable(DbEntity entity) {
		String table = entity.getTableName();
		if (createdTables.contains(table)) {
			return;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
		String primaryKey = entity.getPrimaryKey();
		sql.append(primaryKey).append(' ').append(columnType(entity.getClass(), primaryKey, entity)).append(" PRIMARY KEY");
		for (Iterator it = entity.getKeyValue().keySet().iterator(); it.hasNext();) {
			String column = (String) it.next();
			if (!column.equalsIgnoreCase(primaryKey)) {
				sql.append(", ").append(column).append(' ').append(columnType(entity.getClass(), column, entity));
			}
		}
		sql.append(')');
		getWritableDatabase().execSQL(sql.toString());
		createdTables.add(table);
	}

	private static String columnType(Class cls, String column, DbEntity entity) {
		Field field = findField(cls, fieldName(entity, column));
		if (field != null) {
			Class type = field.getType();
			if (type == int.class || type == long.class || type == short.class || type == boolean.class
					|| type == Integer.class || type == Long.class || type == Boolean.class) {
				return "INTEGER";
			}
			if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
				return "REAL";
			}
		}
		return "TEXT";
	}

	private static String fieldName(DbEntity entity, String column) {
		Object name = entity.getKeyValue().get(column);
		return name == null ? column : name.toString();
	}

	static Field findField(Class cls, String name) {
		for (Class c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/**
	 * The row of an entity: each mapped column with its field's value. A primary key column with no
	 * field takes getPrimaryValue().
	 */
	static ContentValues toValues(DbEntity entity, String[] onlyColumns) {
		ContentValues values = new ContentValues();
		Set wanted = null;
		if (onlyColumns != null) {
			wanted = new HashSet();
			for (int i = 0; i < onlyColumns.length; i++) {
				wanted.add(onlyColumns[i]);
			}
		}
		for (Iterator it = entity.getKeyValue().keySet().iterator(); it.hasNext();) {
			String column = (String) it.next();
			if (wanted != null && !wanted.contains(column)) {
				continue;
			}
			Field field = findField(entity.getClass(), fieldName(entity, column));
			if (field == null) {
				if (column.equals(entity.getPrimaryKey())) {
					values.put(column, entity.getPrimaryValue());
				}
				continue;
			}
			try {
				putValue(values, column, field.get(entity));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return values;
	}

	private static void putValue(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value).booleanValue() ? 1 : 0);
		} else if (value instanceof Integer) {
			values.put(column, (Integer) value);
		} else if (value instanceof Long) {
			values.put(column, (Long) value);
		} else if (value instanceof Short) {
			values.put(column, (Short) value);
		} else if (value instanceof Double) {
			values.put(column, (Double) value);
		} else if (value instanceof Float) {
			values.put(column, (Float) value);
		} else {
			values.put(column, value.toString());
		}
	}

	/** Sets the entity's fields from the cursor's current row. */
	static void readRow(Cursor cursor, DbEntity entity) throws IllegalAccessException {
		Map keyValue = entity.getKeyValue();
		String[] names = cursor.getColumnNames();
		for (int i = 0; i < names.length; i++) {
			Object mapped = null;
			for (Iterator it = keyValue.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (((String) entry.getKey()).equalsIgnoreCase(names[i])) {
					mapped = entry.getValue();
					break;
				}
			}
			if (mapped == null) {
				continue;
			}
			Field field = findField(entity.getClass(), mapped.toString());
			if (field == null || cursor.isNull(i)) {
				continue;
			}
			Class type = field.getType();
			if (type == int.class || type == Integer.class) {
				field.set(entity, Integer.valueOf(cursor.getInt(i)));
			} else if (type == long.class || type == Long.class) {
				field.set(entity, Long.valueOf(cursor.getLong(i)));
			} else if (type == short.class || type == Short.class) {
				field.set(entity, Short.valueOf(cursor.getShort(i)));
			} else if (type == boolean.class || type == Boolean.class) {
				String text = cursor.getString(i);
				field.set(entity, Boolean.valueOf("1".equals(text) || "true".equalsIgnoreCase(text)));
			} else if (type == double.class || type == Double.class) {
				field.set(entity, Double.valueOf(cursor.getDouble(i)));
			} else if (type == float.class || type == Float.class) {
				field.set(entity, Float.valueOf(cursor.getFloat(i)));
			} else if (type == String.class) {
				field.set(entity, cursor.getString(i));
			}
		}
	}

	/**
	 * Reads and writes one entity class's table.
	 */
	public class Dao {

		/** Which columns an entity update writes */
		public enum UpdateType {
			/** only the columns named in the call */
			SELECTED
		}

		final Class entityClass;

		final DbEntity prototype;

		final String table;

		Dao(Class entityClass) {
			this.entityClass = entityClass;
			this.prototype = newEntity();
			this.table = prototype.getTableName();
		}

		private DbEntity newEntity() {
			try {
				java.lang.reflect.Constructor constructor = entityClass.getDeclaredConstructor();
				constructor.setAccessible(true);
				return (DbEntity) constructor.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("No usable no-arg constructor in " + entityClass, e);
			}
		}

		/** All rows, ordered by orderBy (null for no order). */
		public List query(String[] columns, String orderBy) {
			return query(columns, null, null, orderBy);
		}

		/**
		 * Rows matching selection (values as ? in selection, given in selectionArgs), as entities of
		 * this DAO's class.
		 */
		public List query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
			List result = new ArrayList();
			Cursor cursor = getReadableDatabase().query(table, columns, selection, selectionArgs, null, null,
					orderBy);
			try {
				while (cursor.moveToNext()) {
					DbEntity entity = newEntity();
					readRow(cursor, entity);
					result.add(entity);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} finally {
				cursor.close();
			}
			return result;
		}

		/**
		 * Inserts the entity into its own table (which need not be this DAO's).
		 * 
		 * @return the new row id, or -1 on failure (e.g. a taken primary key)
		 */
		public long insert(DbEntity entity) {
			ensureTable(entity);
			return getWritableDatabase().insert(entity.getTableName(), null, toValues(entity, null));
		}

		public int update(ContentValues values, String whereClause, String[] whereArgs) {
			return getWritableDatabase().update(table, values, whereClause, whereArgs);
		}

		/**
		 * Writes the given columns of the entity to its row, found by its primary key.
		 */
		public int update(DbEntity entity, UpdateType type, String... columns) {
			return updateBy(entity, entity.getPrimaryKey(), columns);
		}

		/**
		 * Writes the given columns of each entity to the rows whose keyColumn equals the entity's
		 * value of that column, in one transaction.
		 * 
		 * @return the number of rows changed
		 */
		public int updateAll(List entities, String keyColumn, UpdateType type, String... columns) {
			SQLiteDatabase db = getWritableDatabase();
			int count = 0;
			db.beginTransaction();
			try {
				for (Iterator it = entities.iterator(); it.hasNext();) {
					count += updateBy((DbEntity) it.next(), keyColumn, columns);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			return count;
		}

		private int updateBy(DbEntity entity, String keyColumn, String[] columns) {
			ContentValues key = toValues(entity, new String[] { keyColumn });
			Object keyValue = key.get(keyColumn);
			if (keyValue == null && keyColumn.equals(entity.getPrimaryKey())) {
				keyValue = entity.getPrimaryValue();
			}
			if (keyValue == null) {
				return 0;
			}
			ContentValues values = toValues(entity, columns);
			if (values.size() == 0) {
				return 0;
			}
			return getWritableDatabase().update(entity.getTableName(), values, keyColumn + "=?",
					new String[] { keyValue.toString() });
		}

		public int delete(String whereClause, String[] whereArgs) {
			return getWritableDatabase().delete(table, whereClause, whereArgs);
		}
	}
}
