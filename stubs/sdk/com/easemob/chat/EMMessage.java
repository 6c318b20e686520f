// Stand-in for the Easemob IM SDK: com.easemob.chat.EMMessage, one chat message (type, chat type,
// sender, recipient, body, extension attributes, send status and read/delivery state).
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public Direct direct;
    public Status status = Status.CREATE;
    /** the recipient has read the message (read ack) */
    public boolean isAcked;
    /** the message reached the recipient (delivery ack) */
    public boolean isDelivered;
    /** upload/download progress of an attachment, 0..100 */
    public int progress;

    final Type type;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private MessageBody body;
    private boolean unread = true;
    private int error;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    EMCallBack statusCallback;

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    /** A message to send, from the logged-in user. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMChatManager.getInstance().getCurrentUser();
        m.unread = false;
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMChatManager.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new TextMessageBody(content));
        m.to = to;
        return m;
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        EMMessage m = createSendMessage(Type.IMAGE);
        ImageMessageBody b = new ImageMessageBody(new File(imagePath));
        b.setSendOriginalImage(sendOriginalImage);
        m.addBody(b);
        m.to = to;
        return m;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        EMMessage m = createSendMessage(Type.VOICE);
        m.addBody(new VoiceMessageBody(new File(filePath), timeLength));
        m.to = to;
        return m;
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        EMMessage m = createSendMessage(Type.VIDEO);
        File f = new File(videoPath);
        m.addBody(new VideoMessageBody(f, thumbPath, timeLength, f.length()));
        m.to = to;
        return m;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        EMMessage m = createSendMessage(Type.LOCATION);
        m.addBody(new LocationMessageBody(address, latitude, longitude));
        m.to = to;
        return m;
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        EMMessage m = createSendMessage(Type.FILE);
        m.addBody(new NormalFileMessageBody(new File(filePath)));
        m.to = to;
        return m;
    }

    /** The copy that lands in a recipient's conversation. */
    EMMessage copyForReceiver() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.chatType = chatType;
        m.from = from;
        m.to = to;
        m.msgId = msgId;
        m.msgTime = msgTime;
        m.body = body;
        m.attributes.putAll(attributes);
        m.status = Status.SUCCESS;
        m.progress = 100;
        return m;
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party of a one-to-one message as the logged-in user sees it. */
    public String getUserName() {
        String me = EMChatManager.getInstance().getCurrentUser();
        return from != null && from.equals(me) ? to : from;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAcked(boolean acked) {
        this.isAcked = acked;
    }

    public void setDelivered(boolean delivered) {
        this.isDelivered = delivered;
    }

    /** The error code of a failed send, 0 otherwise. */
    public int getError() {
        return error;
    }

    void setError(int error) {
        this.error = error;
    }

    /** Called with the progress and result of sending this message. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws EaseMobException {
        Object v = attributes.get(name);
        if (v == null) {
            throw new EaseMobException("attribute " + name + " not found");
        }
        return String.valueOf(v);
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object v = attributes.get(name);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public int getIntAttribute(String name, int defaultValue) {
        Object v = attributes.get(name);
        if (v instanceof Integer) {
            return (Integer) v;
        }
        try {
            return v == null ? defaultValue : Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object v = attributes.get(name);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v == null ? defaultValue : Boolean.parseBoolean(String.valueOf(v));
    }

    /** A JSON attribute, set as a JSONObject or as its text. */
    public JSONObject getJSONObjectAttribute(String name) throws EaseMobException {
        Object v = attributes.get(name);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v == null) {
            throw new EaseMobException("attribute " + name + " not found");
        }
        try {
            return new JSONObject(String.valueOf(v));
        } catch (JSONException e) {
            throw new EaseMobException("attribute " + name + " is not a JSON object");
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", type:" + type + ", chatType:" + chatType
                + ", direct:" + direct + ", status:" + status + ", body:" + body + "}";
    }
}
