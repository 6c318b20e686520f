/*
 * A UI-thread refresh of a chat row once a send has finished. Video rows lose their percentage
 * text, and the status is logged. A failed send shows a toast chosen by error code. The adapter is
 * refreshed in every case, so the row redraws with the new status.
 */
package app.dravonia.adapter.message;

import android.view.View;
import android.widget.Toast;

import app.cy.fufu.R;

import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

class MessageStatusRunnable implements Runnable {
    final SecretaryChatAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    MessageStatusRunnable(SecretaryChatAdapter secretaryChatAdapter, EMMessage eMMessage, MessageViewHolder messageViewHolder) {
        this.adapter = secretaryChatAdapter;
        this.message = eMMessage;
        this.holder = messageViewHolder;
    }

    @Override
    public void run() {
        if (this.message.getType() == EMMessage.Type.VIDEO) {
            this.holder.progressText.setVisibility(View.GONE);
        }
        EMLog.d("msg", "message status : " + this.message.status);
        // The first test is implied by the second, so only FAIL shows a toast; any other status
        // only refreshes the list.
        if (this.message.status != EMMessage.Status.SUCCESS && this.message.status == EMMessage.Status.FAIL) {
            // Error -2001 maps to error_send_invalid_content, -2000 to
            // error_send_not_in_the_group, and any other code to connect_failuer_toast. Each one
            // follows the send_fail prefix.
            if (this.message.getError() == -2001) {
                Toast.makeText(this.adapter.activity, String.valueOf(this.adapter.activity.getString(R.string.send_fail)) + this.adapter.activity.getString(R.string.error_send_invalid_content), Toast.LENGTH_SHORT).show();
            } else if (this.message.getError() == -2000) {
                Toast.makeText(this.adapter.activity, String.valueOf(this.adapter.activity.getString(R.string.send_fail)) + this.adapter.activity.getString(R.string.error_send_not_in_the_group), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.adapter.activity, String.valueOf(this.adapter.activity.getString(R.string.send_fail)) + this.adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
