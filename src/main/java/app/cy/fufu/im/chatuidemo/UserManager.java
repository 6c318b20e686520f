package app.cy.fufu.im.chatuidemo;

import android.content.Context;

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

    /**
     * Clears the loading flag and current user, and empties the shared ChatCache. The listener
     * list and initialized flag are kept.
     */
    synchronized void reset(){
        loading = false;
        currentUser = null;
        ChatCache.getInstance().clearAll();
    }

    /**
     * 加载联系人
     */
    public void loadContacts(List data, EMValueCallBack callback){
        if(!loading){
            loading = true;
        }

    }

    /**
     * 通知监听器联系人是否被加载
     */
    public void notifyListeners(boolean result){

        // Requires init to have run, since contacts is created there.
        for(ContactListener l : contacts){
            l.onContactsLoaded(result);
        }

    }


    public synchronized boolean init(Context context) {

        // Repeated calls return true without recreating the listener list, so registered listeners
        // survive.
        if (initialized) {
            return true;
        }

        contacts = new ArrayList<ContactListener>();

        initialized = true;
        return true;
    }
}
