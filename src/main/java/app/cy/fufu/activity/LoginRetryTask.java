/*
 * Runs the same refresh as LoginCheckTask: messages, the conversation list on tab 2, and onResume
 * on a top ChatActivity, but inside a try block.
 */
package app.cy.fufu.activity;

import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.cy.fufu.im.chatuidemo.utils.ChatUtils;

class LoginRetryTask implements Runnable {
    final GroupEventListener listener;

    LoginRetryTask(GroupEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any exception from these steps is swallowed, so a failure skips the remaining steps
        // without notice.
        try {
            listener.activity.refreshMessages();
            if (listener.activity.currentTab == 2) {
                listener.activity.conversationListFragment.refresh();
            }
            if (ChatUtils.getTopActivityName(listener.activity).equals(ChatActivity.class.getName())) {
                ChatActivity.instance.onResume();
            }
        } catch (Exception e) {
        }

    }
}
