// Stand-in for the Easemob IM SDK: com.easemob.chat.EMChatDB, the local message store; here the
// logged-in user's conversations kept by the in-process server.
package com.easemob.chat;

public class EMChatDB {

    private static final EMChatDB INSTANCE = new EMChatDB();

    public static EMChatDB getInstance() {
        return INSTANCE;
    }

    /**
     * Stores a message made on this device into the logged-in user's conversation with its other
     * party, without sending it or telling listeners. Nothing is stored while no one is logged in.
     */
    public void importMessage(EMMessage message) {
        ImServer.keep(ImServer.currentUser, message);
    }
}
