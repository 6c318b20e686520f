/*
 * Runnable that MainLoginCallback posts to the UI thread after IM login, loading all local groups
 * and then all conversations.
 */
package app.cy.fufu.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class MainLoadGroupsTask implements Runnable {
    final MainLoginCallback callback;

    MainLoadGroupsTask(MainLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
    }
}
