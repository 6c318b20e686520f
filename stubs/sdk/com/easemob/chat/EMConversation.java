// Stand-in for the Easemob IM SDK: com.easemob.chat.EMConversation, the messages a user has with
// one peer, group or chat room, oldest first, with their unread state. Kept in memory by the
// in-process server (ImServer), one set per user.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConversation {

    private final String username;
    private final boolean group;
    private final List<EMMessage> messages = new CopyOnWriteArrayList<EMMessage>();

    EMConversation(String username, boolean group) {
        this.username = username;
        this.group = group;
    }

    /** The peer's username, or the group / chat room id. */
    public String getUserName() {
        return username;
    }

    public boolean isGroup() {
        return group;
    }

    /** The live list of messages, oldest first. */
    public List<EMMessage> getAllMessages() {
        return messages;
    }

    /** The message at that position; reading it marks it as read. */
    public EMMessage getMessage(int position) {
        EMMessage m = messages.get(position);
        m.setUnread(false);
        return m;
    }

    public EMMessage getMessage(String msgId) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) {
                return m;
            }
        }
        return null;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getMsgCount() {
        return messages.size();
    }

    /**
     * Up to pageSize messages older than startMsgId, oldest first. Every message is already in
     * memory, so nothing is added to the list.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        List<EMMessage> older = new ArrayList<EMMessage>();
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(startMsgId)) {
                break;
            }
            older.add(m);
        }
        int from = Math.max(0, older.size() - pageSize);
        return Collections.unmodifiableList(new ArrayList<EMMessage>(older.subList(from, older.size())));
    }

    /** As loadMoreMsgFromDB, for a group or chat room conversation. */
    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    /** Received messages not yet read. */
    public int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.direct == EMMessage.Direct.RECEIVE && m.isUnread()) {
                n++;
            }
        }
        return n;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.setUnread(false);
        }
    }

    public void markMessageAsRead(String msgId) {
        EMMessage m = getMessage(msgId);
        if (m != null) {
            m.setUnread(false);
        }
    }

    /** Adds a message in time order; a message already here (same id) is not added again. */
    public void addMessage(EMMessage message) {
        synchronized (messages) {
            if (getMessage(message.getMsgId()) != null) {
                return;
            }
            int i = messages.size();
            while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) {
                i--;
            }
            messages.add(i, message);
        }
    }

    public void removeMessage(String msgId) {
        EMMessage m = getMessage(msgId);
        if (m != null) {
            messages.remove(m);
        }
    }

    public void clear() {
        messages.clear();
    }
}
