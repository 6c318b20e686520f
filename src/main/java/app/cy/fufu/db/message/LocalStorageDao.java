package app.cy.fufu.db.message;

import android.content.Context;

import app.cy.fufu.db.base.ListLocalStorageBase;
import app.cy.fufu.utils.db.DatabaseUtil;

import java.util.List;

public class LocalStorageDao {
    private static LocalStorageDao instance;
    static Context context;
    static DatabaseUtil.Dao dao;

    public LocalStorageDao(Context c) {
        context = c;
    }

    /**
     * Only the first call's context builds the dao; contexts passed later are ignored.
     */
    public static synchronized LocalStorageDao getInstance(Context context) {
        if (null == instance) {
            instance = new LocalStorageDao(context);
            dao = DatabaseUtil.getInstance(context).getDao(ListLocalStorageBase.class);
        }
        return instance;
    }

    /**
     * Keeps one row per type: existing rows of mBase's type are deleted before the insert.
     */
    public long saveReplacingType(ListLocalStorageBase mBase){
        List list = findByType(mBase.getType());
        if(null != list) {
            dao.delete("type = ?", new String[]{mBase.getType()});
        }
        return dao.insert(mBase);
    }
    /**
     * Rows of this type, or null when none is stored (the list screens read get(0) of any list).
     */
    public List findByType(String type){
        List list = dao.query(null, "type = ?", new String[]{type}, null);
        return list.isEmpty() ? null : list;
    }
}
