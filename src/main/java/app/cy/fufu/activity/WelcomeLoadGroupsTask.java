/*
 * Runnable that WelcomeLoginCallback posts to the UI thread after a successful IM login, loading
 * local groups and then conversations.
 */
package app.cy.fufu.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class WelcomeLoadGroupsTask implements Runnable {
    final WelcomeLoginCallback callback;

    WelcomeLoadGroupsTask(WelcomeLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // ** manually load all local groups and conversations
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }
}
