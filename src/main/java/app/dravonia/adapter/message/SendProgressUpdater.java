/*
 * On the UI thread, mirrors a sent message's progress and status onto its row. Each tick shows the
 * bar and the percentage text. SUCCESS hides them; FAIL also shows the failure mark and a toast.
 * Both outcomes cancel the timer, and other statuses keep ticking.
 */
package app.dravonia.adapter.message;

import android.view.View;
import android.widget.Toast;

import app.cy.fufu.R;

import com.easemob.chat.EMMessage;

class SendProgressUpdater implements Runnable {
    final SendProgressTask task;

    SendProgressUpdater(SendProgressTask progressTask) {
        task = progressTask;
    }
    
    @Override
    public void run() {
        task.holder.progressBar.setVisibility(View.VISIBLE);
        task.holder.progressText.setVisibility(View.VISIBLE);
        // progress is a number to which "%" is appended; for example, 7 becomes "7%".
        task.holder.progressText.setText(task.message.progress + "%");
        if (task.message.status == EMMessage.Status.SUCCESS) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.progressText.setVisibility(View.GONE);
            // Without this cancel, the timer would keep posting updates after the send completed.
            task.timer.cancel();
        }
        else if (task.message.status == EMMessage.Status.FAIL) {
            task.holder.progressBar.setVisibility(View.GONE);
            task.holder.progressText.setVisibility(View.GONE);
            task.holder.failImage.setVisibility(View.VISIBLE);
            // The message is the map_send string directly followed by the failures string.
            Toast.makeText(task.adapter.activity, task.adapter.activity.getString(R.string.map_send) + task.adapter.activity.getString(R.string.failures),
                    Toast.LENGTH_SHORT).show();
            task.timer.cancel();
        }
    }
}
