/*
 * Handler that swaps the avatar image for the drawable indexed by the message's what code; what 1,
 * for example, shows drawables[1].
 */
package app.cy.fufu.activity.message;

import android.os.Handler;
import android.os.Message;

class SecretaryChatHandler extends Handler {
    final FufuSecretaryChatActivity activity;

    SecretaryChatHandler(FufuSecretaryChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.avatarView.setImageDrawable(this.activity.drawables[message.what]);
    }
}
