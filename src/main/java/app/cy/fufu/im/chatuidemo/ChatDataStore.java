/*
 * Supplies the demo's data store: it reports sync and offline support, and routes contact and
 * robot-user reads and writes through a new ContactDao built on the stored context for each call,
 * while clearCache empties the AppDataCache singleton.
 */
package app.cy.fufu.im.chatuidemo;

import android.content.Context;

import app.cy.fufu.im.base.BaseDataStore;
import app.cy.fufu.im.chatuidemo.db.AppDataCache;
import app.cy.fufu.im.chatuidemo.db.ContactDao;
import app.cy.fufu.im.chatuidemo.domain.RobotUser;
import app.cy.fufu.im.chatuidemo.domain.User;

import java.util.List;
import java.util.Map;

public class ChatDataStore extends BaseDataStore {

    public ChatDataStore(Context context) {
        super(context);
    }

    @Override
    public boolean supportsSync() {
        return true;
    }
    @Override
    public boolean supportsOffline() {
        return true;
    }

    /**
     * Hands the whole list to the DAO and returns true whatever the save did.
     */
    public boolean saveUsers(List<User> data) {
        new ContactDao(context).saveContacts(data);
        return true;
    }

    public Map<String, User> loadUsers() {
        return new ContactDao(context).getContacts();
    }

    public Map<String, RobotUser> loadRobotUsers() {
        return new ContactDao(context).getRobotUsers();
    }
    @Override
    public String getAppPackage() {
        return context.getPackageName();
    }

    public void clearCache() {
        AppDataCache.getInstance().clear();
    }
}
