/*
 * Runnable that has the Easemob SDK load all groups and then all conversations; ImLoginCallback
 * runs it on the UI thread after a successful chat login.
 */
package app.cy.fufu.activity.personal_center;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class LoadConversationsTask implements Runnable {
    final ImLoginCallback callback;

    LoadConversationsTask(ImLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }
}
