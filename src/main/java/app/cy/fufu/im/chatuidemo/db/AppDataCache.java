package app.cy.fufu.im.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM data of the logged-in account (contacts, robot users), one database per IM username,
 * opened on first use and closed by clear() on logout.
 */
public class AppDataCache {

    private static final AppDataCache INSTANCE = new AppDataCache();
    private static final int VERSION = 1;

    static final String TABLE_CONTACTS = "im_contacts";
    static final String TABLE_ROBOTS = "im_robots";
    static final String COLUMN_USERNAME = "username";
    static final String COLUMN_NICK = "nick";
    static final String COLUMN_HEADER = "header";
    static final String COLUMN_AVATAR = "avatar";

    private Helper helper;
    private String owner;

    public static AppDataCache getInstance() {
        return INSTANCE;
    }

    /** The database of account (null: the one of no account), opened if needed. */
    synchronized SQLiteDatabase open(Context context, String account) {
        String name = account == null ? "" : account;
        if (helper != null && !name.equals(owner)) {
            helper.close();
            helper = null;
        }
        if (helper == null) {
            helper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                    name + "_im.db");
            owner = name;
        }
        return helper.getWritableDatabase();
    }

    /** Closes the open database; the next use opens the then logged-in account's. */
    public synchronized void clear() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        owner = null;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context, String name) {
            super(context, name, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_CONTACTS + " (" + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                    + COLUMN_NICK + " TEXT, " + COLUMN_HEADER + " TEXT, " + COLUMN_AVATAR + " TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_ROBOTS + " (" + COLUMN_USERNAME + " TEXT PRIMARY KEY, "
                    + COLUMN_NICK + " TEXT, " + COLUMN_AVATAR + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
