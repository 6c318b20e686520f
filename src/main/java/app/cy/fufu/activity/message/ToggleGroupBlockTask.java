package app.cy.fufu.activity.message;

import com.easemob.chat.EMGroupManager;

class ToggleGroupBlockTask implements Runnable {
    final SecretaryMenuListener parent;

    ToggleGroupBlockTask(SecretaryMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            // The static flag flips only after the group call returns. It is then stored as "true"
            // or "false" under the key FufuSecretaryChatActivity followed by the group id.
            if(!FufuSecretaryChatActivity.isGroupBlocked) {
                EMGroupManager.getInstance().blockGroupMessage(FufuSecretaryChatActivity.secretaryUserId);
                FufuSecretaryChatActivity.isGroupBlocked = true;
            } else {
                EMGroupManager.getInstance().unblockGroupMessage(FufuSecretaryChatActivity.secretaryUserId);
                FufuSecretaryChatActivity.isGroupBlocked = false;
            }

            this.parent.activity.login.setValueToSp("FufuSecretaryChatActivity" + FufuSecretaryChatActivity.secretaryUserId, String.valueOf(FufuSecretaryChatActivity.isGroupBlocked));
            this.parent.activity.runOnUiThread(new ToggleGroupBlockUiTask(this));
        } catch (Exception e) {
            // On failure, the flag and the stored value stay unchanged and the loading indicator
            // is dismissed.
            e.printStackTrace();
            this.parent.activity.dismissLoading();
        }

    }
}
