/*
 * A timer-driven UI step for a ProgressTimerTask. Each run shows the progress bar and the
 * message's current percentage, for example "42%". Once the status is SUCCESS it hides both views
 * and cancels the task's timer. On FAIL it also shows the failure icon and a toast before
 * cancelling.
 */
package app.dravonia.adapter.message;

import android.view.View;
import android.widget.Toast;

import app.cy.fufu.R;

import com.easemob.chat.EMMessage;

class MessageStatusUpdater implements Runnable {
    final ProgressTimerTask task;

    MessageStatusUpdater(ProgressTimerTask progressTimerTask) {
        this.task = progressTimerTask;
    }

    @Override
    public void run() {
        // View.INVISIBLE keeps the row's space.
        this.task.holder.progressBar.setVisibility(View.VISIBLE);
        this.task.holder.progressText.setVisibility(View.VISIBLE);
        // The text is set before the status check, so the last tick writes the final percentage
        // just before the views are hidden.
        this.task.holder.progressText.setText(String.valueOf(this.task.message.progress) + "%");
        if (this.task.message.status == EMMessage.Status.SUCCESS) {
            this.task.holder.progressBar.setVisibility(View.INVISIBLE);
            this.task.holder.progressText.setVisibility(View.INVISIBLE);
            // Cancelling the timer stops further ticks, so the row is no longer redrawn after the
            // send has finished.
            this.task.timer.cancel();
        } else if (this.task.message.status == EMMessage.Status.FAIL) {
            this.task.holder.progressBar.setVisibility(View.INVISIBLE);
            this.task.holder.progressText.setVisibility(View.INVISIBLE);
            this.task.holder.failImage.setVisibility(View.VISIBLE);
            Toast.makeText(this.task.host.activity, String.valueOf(this.task.host.activity.getString(R.string.send_fail)) + this.task.host.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
            this.task.timer.cancel();
        }
    }
}
