// Stand-in for the Easemob IM SDK: the in-process "server" behind the stand-in managers. It keeps,
// in memory for the life of the process, the accounts, each user's conversations, groups, chat
// rooms, contacts, blacklists, and what waits for a logged-out user (messages and group events).
// The public methods are the server-side calls an app server makes (Easemob's REST API): the
// backend stand-in, in the same process, reads blacklists and keeps its groups here.
package com.easemob.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMGroupChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ImServer {

    static final int ERROR_NOT_LOGGED_IN = -1001;
    static final int ERROR_FILE_NOT_FOUND = -1003;
    static final int ERROR_INVALID_PASSWORD_USERNAME = -1005;
    static final int ERROR_NOT_IN_GROUP = -2000;
    static final int ERROR_INVALID_CONTENT = -2001;
    static final int ERROR_BLACKLISTED = -2002;
    static final int ERROR_NOT_ALLOWED = -2003;
    static final int ERROR_GROUP_NOT_FOUND = -2004;

    /** A group event kept for its user until that user is logged in. */
    interface GroupNotice {
        void tell(EMGroupChangeListener listener);
    }

    static final Object LOCK = new Object();
    static volatile String currentUser;
    static volatile Context appContext;

    static final Map<String, String> accounts = new HashMap<String, String>();
    static final Map<String, Map<String, EMConversation>> stores = new HashMap<String, Map<String, EMConversation>>();
    static final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    /** room id -> members, the first one being the owner */
    static final Map<String, LinkedHashSet<String>> rooms = new HashMap<String, LinkedHashSet<String>>();
    static final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
    /** user -> (blacklisted user -> blocked both ways) */
    static final Map<String, Map<String, Boolean>> blacklists = new HashMap<String, Map<String, Boolean>>();
    static final Map<String, List<EMMessage>> offlineMessages = new HashMap<String, List<EMMessage>>();
    static final Map<String, List<GroupNotice>> groupNotices = new HashMap<String, List<GroupNotice>>();

    /** SDK callbacks and listener calls that are not on the main thread run here, in order. */
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "im-stand-in");
            t.setDaemon(true);
            return t;
        }
    });

    private static Handler mainHandler;

    private ImServer() {
    }

    static void onMain(Runnable r) {
        synchronized (ImServer.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    static Map<String, EMConversation> store(String user) {
        synchronized (LOCK) {
            Map<String, EMConversation> s = stores.get(user);
            if (s == null) {
                s = new LinkedHashMap<String, EMConversation>();
                stores.put(user, s);
            }
            return s;
        }
    }

    static EMConversation conversation(String owner, String id) {
        synchronized (LOCK) {
            Map<String, EMConversation> s = store(owner);
            EMConversation c = s.get(id);
            if (c == null) {
                c = new EMConversation(id, groups.containsKey(id) || rooms.containsKey(id));
                s.put(id, c);
            }
            return c;
        }
    }

    /** The conversation a message belongs to in owner's store: the group/room, or the other party. */
    static String conversationId(String owner, EMMessage m) {
        if (m.getChatType() != EMMessage.ChatType.Chat) {
            return m.getTo();
        }
        return owner.equals(m.getFrom()) ? m.getTo() : m.getFrom();
    }

    /** Puts a message into owner's conversations (command messages are not kept). */
    static void keep(String owner, EMMessage m) {
        if (owner == null || m.getType() == EMMessage.Type.CMD || conversationId(owner, m) == null) {
            return;
        }
        conversation(owner, conversationId(owner, m)).addMessage(m);
    }

    static boolean blocks(String user, String other, boolean onlyBothWays) {
        Map<String, Boolean> b = blacklists.get(user);
        if (b == null || !b.containsKey(other)) {
            return false;
        }
        return !onlyBothWays || b.get(other);
    }

    static Map<String, Boolean> blacklist(String user) {
        Map<String, Boolean> b = blacklists.get(user);
        if (b == null) {
            b = new LinkedHashMap<String, Boolean>();
            blacklists.put(user, b);
        }
        return b;
    }

    static Set<String> contactsOf(String user) {
        Set<String> c = contacts.get(user);
        if (c == null) {
            c = new LinkedHashSet<String>();
            contacts.put(user, c);
        }
        return c;
    }

    /**
     * The recipients of a message from sender, or throws the refusal as an error code: a group
     * message needs a member sender and reaches the members that have not blocked the group; a
     * chat room message reaches the room (the sender enters it); a blacklist stops a message.
     */
    static List<String> recipients(String sender, EMMessage m) throws RefusedException {
        List<String> to = new ArrayList<String>();
        switch (m.getChatType()) {
            case GroupChat: {
                EMGroup g = groups.get(m.getTo());
                if (g == null || !g.members.contains(sender)) {
                    throw new RefusedException(ERROR_NOT_IN_GROUP, "not in the group " + m.getTo());
                }
                for (String u : g.members) {
                    if (!u.equals(sender) && !g.blockedBy.contains(u) && !blocks(u, sender, false)) {
                        to.add(u);
                    }
                }
                break;
            }
            case ChatRoom: {
                LinkedHashSet<String> room = rooms.get(m.getTo());
                if (room == null) {
                    room = new LinkedHashSet<String>();
                    rooms.put(m.getTo(), room);
                }
                room.add(sender);
                for (String u : room) {
                    if (!u.equals(sender) && !blocks(u, sender, false)) {
                        to.add(u);
                    }
                }
                break;
            }
            default:
                if (m.getTo() == null) {
                    throw new RefusedException(ERROR_INVALID_CONTENT, "no recipient");
                }
                if (blocks(m.getTo(), sender, false) || blocks(sender, m.getTo(), true)) {
                    throw new RefusedException(ERROR_BLACKLISTED, "blocked by a blacklist");
                }
                to.add(m.getTo());
        }
        return to;
    }

    /** Queues a group event for user; it is told now if user is logged in. */
    static void notice(String user, GroupNotice notice) {
        synchronized (LOCK) {
            List<GroupNotice> l = groupNotices.get(user);
            if (l == null) {
                l = new ArrayList<GroupNotice>();
                groupNotices.put(user, l);
            }
            l.add(notice);
        }
        if (user.equals(currentUser)) {
            EMGroupManager.getInstance().deliverNotices(user);
        }
    }

    static <T> List<T> take(Map<String, List<T>> pending, String user) {
        synchronized (LOCK) {
            List<T> l = pending.remove(user);
            return l == null ? new ArrayList<T>() : l;
        }
    }

    // ---- server side (the app server's calls) ----

    /** The users on user's blacklist. */
    public static List<String> blacklistOf(String user) {
        synchronized (LOCK) {
            return new ArrayList<String>(blacklist(user).keySet());
        }
    }

    /** Makes a group of the given id with its owner and members; a public group can be found by anyone. */
    public static void createGroup(String groupId, String name, String desc, String owner, List<String> members,
                                   boolean isPublic) {
        EMGroup g = new EMGroup(groupId, name, desc, owner, isPublic, false, !isPublic);
        g.members.add(owner);
        for (String m : members) {
            if (!g.members.contains(m)) {
                g.members.add(m);
            }
        }
        synchronized (LOCK) {
            groups.put(groupId, g);
        }
        EMGroupManager.getInstance().loadAllGroups();
    }

    public static void addGroupMember(String groupId, String user) {
        synchronized (LOCK) {
            EMGroup g = groups.get(groupId);
            if (g != null && !g.members.contains(user)) {
                g.members.add(user);
            }
        }
        EMGroupManager.getInstance().loadAllGroups();
    }

    public static void removeGroupMember(String groupId, String user) {
        synchronized (LOCK) {
            EMGroup g = groups.get(groupId);
            if (g != null) {
                g.members.remove(user);
                g.blockedBy.remove(user);
            }
        }
        EMGroupManager.getInstance().loadAllGroups();
    }

    public static void deleteGroup(String groupId) {
        synchronized (LOCK) {
            groups.remove(groupId);
        }
        EMGroupManager.getInstance().loadAllGroups();
    }

    static final class RefusedException extends Exception {
        final int code;

        RefusedException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
