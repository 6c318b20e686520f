/*
 * Second copy of the finish step. It closes the activity reached through FinishChatOuterTask2 and
 * its callback, and the static ChatActivity instance if present.
 */
package app.cy.fufu.activity.message;

import app.cy.fufu.im.chatuidemo.activity.ChatActivity;

class FinishChatInnerTask2 implements Runnable {
    final FinishChatOuterTask2 parent;

    FinishChatInnerTask2(FinishChatOuterTask2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.finish();
        if(ChatActivity.instance != null) {
            ChatActivity.instance.finish();
        }

    }
}
