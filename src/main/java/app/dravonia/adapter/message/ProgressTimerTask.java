/*
 * A Timer runs this on its own thread, and it posts MessageStatusUpdater to the UI thread. The
 * updater receives this task, and through it reaches the adapter, row holder, message and timer.
 */
package app.dravonia.adapter.message;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final SecretaryChatAdapter host;
    final MessageViewHolder holder;
    final EMMessage message;
    final Timer timer;

    ProgressTimerTask(SecretaryChatAdapter host, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.host = host;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        host.activity.runOnUiThread(new MessageStatusUpdater(this));
    }
}
