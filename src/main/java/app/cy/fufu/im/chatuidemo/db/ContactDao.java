package app.cy.fufu.im.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cy.fufu.im.chatuidemo.domain.RobotUser;
import app.cy.fufu.im.chatuidemo.domain.User;

import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in account's contacts and robot users in its database (AppDataCache).
 */
public class ContactDao {

    private final Context context;

    public ContactDao(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return AppDataCache.getInstance().open(context, EMChatManager.getInstance().getCurrentUser());
    }

    /** Replaces the stored contact list with users. */
    public void saveContactList(List<User> users) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(AppDataCache.TABLE_CONTACTS, null, null);
            for (User user : users) {
                db.replace(AppDataCache.TABLE_CONTACTS, null, values(user));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Adds or updates users, keeping the other stored contacts. */
    public void saveContacts(List<User> users) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (User user : users) {
                db.replace(AppDataCache.TABLE_CONTACTS, null, values(user));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues values(User user) {
        ContentValues values = new ContentValues();
        values.put(AppDataCache.COLUMN_USERNAME, user.getUsername());
        values.put(AppDataCache.COLUMN_NICK, user.getNick());
        values.put(AppDataCache.COLUMN_HEADER, user.getHeader());
        values.put(AppDataCache.COLUMN_AVATAR, user.getAvatar());
        return values;
    }

    /** The stored contacts by username. */
    public Map<String, User> getContacts() {
        Map<String, User> users = new HashMap<String, User>();
        Cursor cursor = db().query(AppDataCache.TABLE_CONTACTS, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                User user = new User();
                user.setUsername(cursor.getString(cursor.getColumnIndex(AppDataCache.COLUMN_USERNAME)));
                user.setNick(cursor.getString(cursor.getColumnIndex(AppDataCache.COLUMN_NICK)));
                user.setHeader(cursor.getString(cursor.getColumnIndex(AppDataCache.COLUMN_HEADER)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(AppDataCache.COLUMN_AVATAR)));
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    /** The stored robot users by username. */
    public Map<String, RobotUser> getRobotUsers() {
        Map<String, RobotUser> users = new HashMap<String, RobotUser>();
        Cursor cursor = db().query(AppDataCache.TABLE_ROBOTS, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                RobotUser user = new RobotUser();
                user.setUsername(cursor.getString(cursor.getColumnIndex(AppDataCache.COLUMN_USERNAME)));
                user.setNick(cursor.getString(cursor.getColumnIndex(AppDataCache.COLUMN_NICK)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(AppDataCache.COLUMN_AVATAR)));
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }
}
