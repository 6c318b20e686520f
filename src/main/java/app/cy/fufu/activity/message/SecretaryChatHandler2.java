/*
 * Receives pause-state messages for the chat activity on the handler's thread. A what of 0 clears
 * the static isPaused flag shared by all FufuSecretaryChatActivity instances, and 1 sets it. Every
 * message, including other codes, then calls refreshState.
 */
package app.cy.fufu.activity.message;

import android.os.Handler;
import android.os.Message;

class SecretaryChatHandler2 extends Handler {

    final FufuSecretaryChatActivity activity;

    SecretaryChatHandler2(FufuSecretaryChatActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                FufuSecretaryChatActivity.isPaused = false;
                break;
            case 1:
                FufuSecretaryChatActivity.isPaused = true;
                break;
        }
        activity.refreshState();
    }
}
