// Stand-in for the Easemob IM SDK: com.easemob.chat.EMContactManager. Contacts and blacklists live
// in the in-process server (ImServer); a blacklisted user's messages do not reach the user who
// listed them. saveBlackList/getBlackListUsernames are the logged-in user's local copy.
package com.easemob.chat;

import com.easemob.EMValueCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private static final EMContactManager INSTANCE = new EMContactManager();

    private final List<String> localBlacklist = new ArrayList<String>();

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public List<String> getContactUserNames() throws EaseMobException {
        String me = me();
        synchronized (ImServer.LOCK) {
            return new ArrayList<String>(ImServer.contactsOf(me));
        }
    }

    /** The contacts, passed to callback on a background thread. */
    public void asyncGetContactsFromServer(final EMValueCallBack<List<String>> callback) {
        ImServer.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(getContactUserNames());
                } catch (EaseMobException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }
            }
        });
    }

    /** Makes the two users contacts of each other. */
    public void addContact(String username, String reason) throws EaseMobException {
        String me = me();
        synchronized (ImServer.LOCK) {
            ImServer.contactsOf(me).add(username);
            ImServer.contactsOf(username).add(me);
        }
    }

    public void deleteContact(String username) throws EaseMobException {
        String me = me();
        synchronized (ImServer.LOCK) {
            ImServer.contactsOf(me).remove(username);
            ImServer.contactsOf(username).remove(me);
        }
    }

    /**
     * Blacklists username: their messages no longer reach the logged-in user; with both, the
     * logged-in user cannot send to them either.
     */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        String me = me();
        synchronized (ImServer.LOCK) {
            ImServer.blacklist(me).put(username, both);
        }
        synchronized (localBlacklist) {
            if (!localBlacklist.contains(username)) {
                localBlacklist.add(username);
            }
        }
    }

    public void deleteUserFromBlackList(String username) throws EaseMobException {
        String me = me();
        synchronized (ImServer.LOCK) {
            ImServer.blacklist(me).remove(username);
        }
        synchronized (localBlacklist) {
            localBlacklist.remove(username);
        }
    }

    public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        String me = me();
        synchronized (ImServer.LOCK) {
            return new ArrayList<String>(ImServer.blacklist(me).keySet());
        }
    }

    /** The blacklist from the server, passed to callback on a background thread. */
    public void asyncGetBlackListUsernamesFromServer(final EMValueCallBack<List<String>> callback) {
        ImServer.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(getBlackListUsernamesFromServer());
                } catch (EaseMobException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }
            }
        });
    }

    /** The local copy of the blacklist. */
    public List<String> getBlackListUsernames() {
        synchronized (localBlacklist) {
            return new ArrayList<String>(localBlacklist);
        }
    }

    /** Replaces the local copy of the blacklist. */
    public void saveBlackList(List<String> blackList) {
        synchronized (localBlacklist) {
            localBlacklist.clear();
            if (blackList != null) {
                localBlacklist.addAll(blackList);
            }
        }
    }

    void clearCache() {
        synchronized (localBlacklist) {
            localBlacklist.clear();
        }
    }

    private static String me() throws EaseMobException {
        String me = ImServer.currentUser;
        if (me == null) {
            throw new EaseMobException(ImServer.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return me;
    }
}
