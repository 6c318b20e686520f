/*
 * On a long press of a location message, opens ContextMenu for a result with request code 3,
 * passing the row position and the LOCATION type ordinal.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.im.chatuidemo.activity.ContextMenu;

import com.easemob.chat.EMMessage;

class LocationLongClickListener implements View.OnLongClickListener

{
    final SecretaryChatAdapter host;
    final int position;

    LocationLongClickListener(SecretaryChatAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        host.activity.startActivityForResult(
                (new Intent(host.activity, ContextMenu.class))
                        .putExtra("position", position)
                        .putExtra("type", EMMessage.Type.LOCATION.ordinal()),
                3);
        // Returning false leaves the long press unconsumed, so other handlers on the view may
        // still react.
        return false;
    }
}
