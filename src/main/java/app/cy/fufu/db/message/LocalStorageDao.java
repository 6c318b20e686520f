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
     * Keeps one row per type: existing rows of mBase's type are deleted before the insert. The
     * delete runs whenever the query returns a list, even an empty one.
     */
    public long saveReplacingType(ListLocalStorageBase mBase){
        List list = findByType(mBase.getType());
        if(null != list) {
            dao.delete("type = ?", new String[]{mBase.getType()});
        }
        return dao.insert(mBase);
    }
    public List findByType(String type){
        return dao.query(null, "type = ?", new String[]{type}, null);
    }
}
