// Stand-in for the Easemob IM SDK: com.easemob.chat.EMChatManager. Logs accounts in and out of
// the in-process server (ImServer: the first login of a username registers it with that
// password), sends messages into the recipients' conversations, keeps the logged-in user's
// conversations, unread counts and acks, and tells the registered listeners.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final EMChatOptions options = new EMChatOptions();
    private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventFilters = new Hashtable<EMEventListener, Set<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    final List<EMChatRoomChangeListener> chatRoomListeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    // ---- accounts ----

    /**
     * Logs in on a background thread. The first login of a username registers it with the
     * password; later ones must give the same password, else onError. On success the connection
     * listeners are told, then the messages and group events that came in while the user was
     * logged out.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        ImServer.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    callback.onError(ImServer.ERROR_INVALID_PASSWORD_USERNAME, "username or password is empty");
                    return;
                }
                synchronized (ImServer.LOCK) {
                    String known = ImServer.accounts.get(username);
                    if (known != null && !known.equals(password)) {
                        callback.onError(ImServer.ERROR_INVALID_PASSWORD_USERNAME, "invalid password or username");
                        return;
                    }
                    ImServer.accounts.put(username, password);
                    ImServer.currentUser = username;
                }
                EMGroupManager.getInstance().clearCache();
                EMContactManager.getInstance().clearCache();
                callback.onSuccess();
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
                deliverOffline(username);
                EMGroupManager.getInstance().deliverNotices(username);
            }
        });
    }

    private void deliverOffline(String username) {
        List<EMMessage> offline = new ArrayList<EMMessage>();
        for (EMMessage m : ImServer.take(ImServer.offlineMessages, username)) {
            if (m.getType() == EMMessage.Type.CMD) {
                fire(EMNotifierEvent.Event.EventNewCMDMessage, m);
            } else {
                offline.add(m);
            }
        }
        if (!offline.isEmpty()) {
            fire(EMNotifierEvent.Event.EventOfflineMessage, offline);
        }
    }

    public void logout() {
        synchronized (ImServer.LOCK) {
            ImServer.currentUser = null;
        }
        EMGroupManager.getInstance().clearCache();
        EMContactManager.getInstance().clearCache();
    }

    /** Logs out, then calls back on a background thread. */
    public void logout(final EMCallBack callback) {
        logout();
        if (callback != null) {
            ImServer.WORKER.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** As logout(callback); this stand-in has no push device token to unbind. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        logout(callback);
    }

    /** The logged-in username, or null. */
    public String getCurrentUser() {
        return ImServer.currentUser;
    }

    public boolean isConnected() {
        return ImServer.currentUser != null;
    }

    public void addConnectionListener(final EMConnectionListener listener) {
        if (listener == null || connectionListeners.contains(listener)) {
            return;
        }
        connectionListeners.add(listener);
        if (isConnected()) {
            ImServer.WORKER.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected();
                }
            });
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    // ---- listeners ----

    /** Listens to every event. Events are delivered on the main thread. */
    public void registerEventListener(EMEventListener listener) {
        eventFilters.remove(listener);
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    /** Listens to the given events only. */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        registerEventListener(listener);
        eventFilters.put(listener, new HashSet<EMNotifierEvent.Event>(Arrays.asList(events)));
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
        eventFilters.remove(listener);
    }

    void fire(EMNotifierEvent.Event event, Object data) {
        final EMNotifierEvent e = new EMNotifierEvent(event, data);
        for (final EMEventListener l : eventListeners) {
            Set<EMNotifierEvent.Event> filter = eventFilters.get(l);
            if (filter != null && !filter.contains(event)) {
                continue;
            }
            ImServer.onMain(new Runnable() {
                @Override
                public void run() {
                    if (eventListeners.contains(l)) {
                        l.onEvent(e);
                    }
                }
            });
        }
    }

    /**
     * Chat room member changes made by other clients. No other client shares this process, so
     * these listeners are kept but never told anything.
     */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (!chatRoomListeners.contains(listener)) {
            chatRoomListeners.add(listener);
        }
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        chatRoomListeners.remove(listener);
    }

    // ---- conversations ----

    /** Conversations are kept in memory, so the logged-in user's are all there already. */
    public void loadAllConversations() {
        String me = ImServer.currentUser;
        if (me != null) {
            ImServer.store(me);
        }
    }

    /** The logged-in user's conversations by peer / group id. */
    public Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
        String me = ImServer.currentUser;
        if (me != null) {
            synchronized (ImServer.LOCK) {
                all.putAll(ImServer.store(me));
            }
        }
        return all;
    }

    /** The logged-in user's conversation with a user, group or chat room (made empty if new). */
    public EMConversation getConversation(String username) {
        String me = ImServer.currentUser;
        if (me == null) {
            return new EMConversation(username, ImServer.groups.containsKey(username));
        }
        return ImServer.conversation(me, username);
    }

    public EMConversation getConversation(String username, boolean isGroup) {
        return getConversation(username);
    }

    /** Removes the conversation and its messages. */
    public boolean deleteConversation(String username) {
        String me = ImServer.currentUser;
        if (me == null) {
            return false;
        }
        synchronized (ImServer.LOCK) {
            return ImServer.store(me).remove(username) != null;
        }
    }

    /** Empties the conversation's messages. */
    public boolean clearConversation(String username) {
        String me = ImServer.currentUser;
        if (me == null) {
            return false;
        }
        EMConversation c;
        synchronized (ImServer.LOCK) {
            c = ImServer.store(me).get(username);
        }
        if (c == null) {
            return false;
        }
        c.clear();
        return true;
    }

    /** Unread received messages over all of the logged-in user's conversations. */
    public int getUnreadMsgsCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation c : getAllConversations().values()) {
            c.markAllMessagesAsRead();
        }
    }

    /** Stores a message into the logged-in user's conversation, without sending it. */
    public void saveMessage(EMMessage message) {
        ImServer.keep(ImServer.currentUser, message);
    }

    /** A message that carries the attribute em_ignore_notification=true asks for no notification. */
    public boolean isSlientMessage(EMMessage message) {
        return message.getBooleanAttribute("em_ignore_notification", false);
    }

    // ---- sending ----

    /**
     * Sends on a background thread: the message goes into the sender's conversation at once, then
     * into each recipient's (or waits there for a logged-out recipient); attachments must exist
     * on this device and get their file URI as remote URL. status/progress/getError() follow, and
     * callback and the message's status callback get the result.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        final String me = ImServer.currentUser;
        if (message.getFrom() == null) {
            message.setFrom(me);
        }
        message.direct = EMMessage.Direct.SEND;
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        ImServer.keep(me, message);
        ImServer.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    send(me, message, callback);
                    message.progress = 100;
                    message.setError(0);
                    message.status = EMMessage.Status.SUCCESS;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (message.statusCallback != null) {
                        message.statusCallback.onSuccess();
                    }
                } catch (ImServer.RefusedException e) {
                    message.setError(e.code);
                    message.status = EMMessage.Status.FAIL;
                    if (callback != null) {
                        callback.onError(e.code, e.getMessage());
                    }
                    if (message.statusCallback != null) {
                        message.statusCallback.onError(e.code, e.getMessage());
                    }
                }
            }
        });
    }

    private void send(String me, EMMessage message, EMCallBack callback) throws ImServer.RefusedException {
        if (me == null) {
            throw new ImServer.RefusedException(ImServer.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        if (message.getBody() == null) {
            throw new ImServer.RefusedException(ImServer.ERROR_INVALID_CONTENT, "message has no body");
        }
        if (message.getBody() instanceof FileMessageBody) {
            FileMessageBody body = (FileMessageBody) message.getBody();
            File file = body.getLocalUrl() == null ? null : new File(body.getLocalUrl());
            if (file == null || !file.exists()) {
                throw new ImServer.RefusedException(ImServer.ERROR_FILE_NOT_FOUND, "file not found: " + body.getLocalUrl());
            }
            body.setRemoteUrl(file.toURI().toString());
            if (body instanceof ImageMessageBody) {
                ((ImageMessageBody) body).setThumbnailUrl(body.getRemoteUrl());
            } else if (body instanceof VideoMessageBody) {
                String thumb = ((VideoMessageBody) body).getLocalThumb();
                ((VideoMessageBody) body).setThumbnailUrl(thumb == null ? null : new File(thumb).toURI().toString());
            }
            message.progress = 100;
            if (callback != null) {
                callback.onProgress(100, "uploaded");
            }
            if (message.statusCallback != null) {
                message.statusCallback.onProgress(100, "uploaded");
            }
        }
        List<String> recipients;
        synchronized (ImServer.LOCK) {
            recipients = ImServer.recipients(me, message);
        }
        for (String user : recipients) {
            deliver(user, message.copyForReceiver());
        }
        if (message.getChatType() == EMMessage.ChatType.Chat && options.getRequireDeliveryAck()) {
            message.isDelivered = true;
            if (me.equals(ImServer.currentUser)) {
                fire(EMNotifierEvent.Event.EventDeliveryAck, message);
            }
        }
    }

    /** Puts a received copy into user's conversations; tells the listeners if user is logged in. */
    private void deliver(String user, EMMessage copy) {
        ImServer.keep(user, copy);
        if (user.equals(ImServer.currentUser)) {
            fire(copy.getType() == EMMessage.Type.CMD ? EMNotifierEvent.Event.EventNewCMDMessage
                    : EMNotifierEvent.Event.EventNewMessage, copy);
        } else {
            synchronized (ImServer.LOCK) {
                List<EMMessage> l = ImServer.offlineMessages.get(user);
                if (l == null) {
                    l = new ArrayList<EMMessage>();
                    ImServer.offlineMessages.put(user, l);
                }
                l.add(copy);
            }
        }
    }

    /**
     * Tells username (the sender) that the logged-in user has read message msgId: the sender's own
     * copy gets isAcked, and EventReadAck if the sender is the logged-in user. Does nothing when
     * read acks are off.
     */
    public void ackMessageRead(String username, String msgId) throws EaseMobException {
        String me = ImServer.currentUser;
        if (me == null) {
            throw new EaseMobException(ImServer.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        if (!options.getRequireAck()) {
            return;
        }
        EMConversation c;
        synchronized (ImServer.LOCK) {
            c = ImServer.store(username).get(me);
        }
        EMMessage sent = c == null ? null : c.getMessage(msgId);
        if (sent == null) {
            return;
        }
        sent.isAcked = true;
        if (username.equals(ImServer.currentUser)) {
            fire(EMNotifierEvent.Event.EventReadAck, sent);
        }
    }

    /**
     * Fetches a received attachment. Attachments are files on this device, so the body's local
     * file is its remote one; status and progress end as SUCCESS/100, or FAIL if the file is gone.
     */
    public void asyncFetchMessage(final EMMessage message) {
        ImServer.WORKER.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                if (message.getBody() instanceof FileMessageBody) {
                    FileMessageBody body = (FileMessageBody) message.getBody();
                    ok = body.getLocalUrl() != null && new File(body.getLocalUrl()).exists();
                }
                message.progress = ok ? 100 : 0;
                message.status = ok ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
                if (message.statusCallback != null) {
                    if (ok) {
                        message.statusCallback.onSuccess();
                    } else {
                        message.statusCallback.onError(ImServer.ERROR_FILE_NOT_FOUND, "file not found");
                    }
                }
            }
        });
    }

    // ---- chat rooms and calls ----

    /**
     * Leaves a chat room and drops its conversation. The room's owner (its first member) may only
     * leave when EMChatOptions.allowChatroomOwnerLeave(true).
     */
    public void leaveChatRoom(String roomId) {
        String me = ImServer.currentUser;
        if (me == null) {
            return;
        }
        synchronized (ImServer.LOCK) {
            java.util.LinkedHashSet<String> room = ImServer.rooms.get(roomId);
            if (room != null && !room.isEmpty() && room.iterator().next().equals(me)
                    && !options.isChatroomOwnerLeaveAllowed()) {
                return;
            }
            if (room != null) {
                room.remove(me);
            }
            ImServer.store(me).remove(roomId);
        }
    }

    /** The broadcast action of incoming calls; this stand-in has no voice/video calls. */
    public String getIncomingCallBroadcastAction() {
        String pkg = ImServer.appContext == null ? "com.easemob.chat" : ImServer.appContext.getPackageName();
        return pkg + ".em_internal_call_action";
    }

    /** Ends the current call; there is none, as this stand-in has no voice/video calls. */
    public void endCall() {
    }
}
