/*
 * On a long press of a voice message, opens ContextMenu for a result with request code 3, passing
 * the row position and the VOICE type ordinal.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.im.chatuidemo.activity.ContextMenu;

import com.easemob.chat.EMMessage;

class VoiceLongClickListener implements View.OnLongClickListener {
    final SecretaryChatAdapter host;
    final int position;

    VoiceLongClickListener(SecretaryChatAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        host.activity.startActivityForResult(
                (new Intent(host.activity, ContextMenu.class))
                        .putExtra("position", position)
                        .putExtra("type", EMMessage.Type.VOICE.ordinal()),
                3);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
