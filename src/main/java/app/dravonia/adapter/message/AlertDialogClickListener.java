/*
 * Click handler for a message row in a chat adapter. It opens the app's AlertDialog activity with
 * the tip_alert_resend text, a title, a cancel flag and the row position. It picks the request
 * code from the message type, so the activity can tell the results apart when they return.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.im.chatuidemo.activity.AlertDialog;

import com.easemob.chat.EMMessage;

class AlertDialogClickListener implements View.OnClickListener {
    final SecretaryChatAdapter adapter;
    final EMMessage message;
    final int position;

    AlertDialogClickListener(SecretaryChatAdapter secretaryChatAdapter, int i, EMMessage eMMessage) {
        this.adapter = secretaryChatAdapter;
        this.position = i;
        this.message = eMMessage;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, AlertDialog.class);
        intent.putExtra("msg", this.adapter.activity.getString(R.string.tip_alert_resend));
        intent.putExtra("title", this.adapter.activity.getString(R.string.oprate));
        intent.putExtra("cancel", true);
        // The row position travels as an extra next to the text, title and cancel flag.
        intent.putExtra("position", this.position);
        // Request code by type: text 5, voice 6, image 7, location 8, file 10 and video 14. Any
        // other type matches no branch, and no activity is started.
        if (this.message.getType() == EMMessage.Type.TXT) {
            this.adapter.activity.startActivityForResult(intent, 5);
        } else if (this.message.getType() == EMMessage.Type.VOICE) {
            this.adapter.activity.startActivityForResult(intent, 6);
        } else if (this.message.getType() == EMMessage.Type.IMAGE) {
            this.adapter.activity.startActivityForResult(intent, 7);
        } else if (this.message.getType() == EMMessage.Type.LOCATION) {
            this.adapter.activity.startActivityForResult(intent, 8);
        } else if (this.message.getType() == EMMessage.Type.FILE) {
            this.adapter.activity.startActivityForResult(intent, 10);
        } else if (this.message.getType() == EMMessage.Type.VIDEO) {
            this.adapter.activity.startActivityForResult(intent, 14);
        }
    }
}
