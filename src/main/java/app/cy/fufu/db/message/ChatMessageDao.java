/*
 * Lazily created singleton that inserts chat messages and finds them by imUsername and chatType,
 * sharing its context and DAO through static fields.
 */
package app.cy.fufu.db.message;

import android.content.Context;

import app.cy.fufu.db.base.ChatMessageBase;
import app.cy.fufu.utils.db.DatabaseUtil;

import java.util.List;

public class ChatMessageDao {
    private static ChatMessageDao instance;
    static Context context;
    static DatabaseUtil.Dao dao;

    public ChatMessageDao(Context c) {
        context = c;
    }

    public static synchronized ChatMessageDao getInstance(Context context) {
        if (null == instance) {
            instance = new ChatMessageDao(context);
            // dao is set only here, so save and findByUserAndType need getInstance to have run
            // first.
            dao = DatabaseUtil.getInstance(context).getDao(ChatMessageBase.class);
        }
        return instance;
    }
    public long save(ChatMessageBase mBase){
        return dao.insert(mBase);
    }
    public List findByUserAndType(String username, String chatType){
        return dao.query(null, "imUsername= ? and chatType=?", new String[]{username, chatType}, null);
    }
}
