package app.cy.fufu.im.chatuidemo.activity;

import android.os.Bundle;

import app.cy.fufu.activity.message.FufuSecretaryChatActivity;

/**
 * The chat screen as the rest of the app starts it (one-to-one, group, chat room and the
 * secretary): FufuSecretaryChatActivity, with the open instance and the flags the chat menus read.
 */
public class ChatActivity extends FufuSecretaryChatActivity {

    /** the open chat screen, or null */
    public static ChatActivity instance;
    /** whether the call item of the chat menu records calls */
    public static boolean isRecordCall = false;
    /** whether the open chat's peer is blocked (blacklisted) */
    public static boolean isShielded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
