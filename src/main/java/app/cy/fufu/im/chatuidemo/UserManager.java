/*
 * Holds per-login contact state: loading and synced flags, the current user, and a listener list
 * created by init. fetchContactInfos builds User objects from the shared chatInfos map. reset
 * clears the flags, the current user and the ChatCache singleton at logout.
 */
package app.cy.fufu.im.chatuidemo;

import android.content.Context;

import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.im.cache.ChatCache;
import app.cy.fufu.im.chatuidemo.domain.User;
import app.cy.fufu.im.core.ContactListener;

import com.easemob.EMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    protected Context context = null;
    private boolean initialized = false;
    private List<ContactListener> contacts;
    private User currentUser;
    private boolean loading = false;
    private boolean contactInfosSynced = false;

    synchronized void reset(){
        loading = false;
        contactInfosSynced = false;
        currentUser = null;
        ChatCache.getInstance().clearAll();
    }

    /**
     * 加载联系人
     */
    public void loadContacts(List data, EMValueCallBack callback){
        // Only raises the loading flag; setContactInfosSynced or reset lowers it again.
        if(!loading){
            loading = true;
        }

    }

    /**
     * Builds the contacts' details (nick and avatar as looked up for their chats, else the
     * username) for the given IM usernames and hands them to callback.
     */
    public void fetchContactInfos(List<String> usernames, EMValueCallBack<List<User>> callback) {
        List<User> users = new ArrayList<User>();
        for (String name : usernames) {
            User user = new User(name);
            ChatInfo info = DemoHelper.chatInfos.get(name);
            // The nick falls back to the username when no chat info or nickname is cached, and the
            // avatar stays null without chat info; for example, "u1" with no entry gets the nick
            // "u1".
            user.setNick(info != null && info.getNickname() != null ? info.getNickname() : name);
            user.setAvatar(info == null ? null : info.getImgHeadUrl());
            users.add(user);
        }
        callback.onSuccess(users);
    }

    public synchronized void setContactInfosSynced(boolean synced) {
        contactInfosSynced = synced;
        loading = false;
    }

    public synchronized boolean isContactInfosSynced() {
        return contactInfosSynced;
    }

    /**
     * 通知监听器联系人是否被加载
     */
    public void notifyListeners(boolean result){

        // contacts is null until init runs, so init must come first.
        for(ContactListener l : contacts){
            l.onContactsLoaded(result);
        }

    }


    public synchronized boolean init(Context context) {

        // Repeated calls return true without recreating the listener list.
        if (initialized) {
            return true;
        }

        contacts = new ArrayList<ContactListener>();

        initialized = true;
        return true;
    }
}
