/*
 * Runnable that flips the secretary user's blacklist state through EMContactManager based on the
 * static isBlacklisted flag. It posts what 0 to the activity's handler after a removal and what 1
 * after an addition.
 */
package app.cy.fufu.activity.message;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class ToggleBlacklistTask implements Runnable {
    final SecretaryMenuListener parent;

    ToggleBlacklistTask(SecretaryMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            if(FufuSecretaryChatActivity.isBlacklisted) {
                EMContactManager.getInstance().deleteUserFromBlackList(FufuSecretaryChatActivity.secretaryUserId);
                this.parent.activity.handler.sendEmptyMessage(0);
            } else {
                EMContactManager.getInstance().addUserToBlackList(FufuSecretaryChatActivity.secretaryUserId, true);
                this.parent.activity.handler.sendEmptyMessage(1);
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }

    }
}
