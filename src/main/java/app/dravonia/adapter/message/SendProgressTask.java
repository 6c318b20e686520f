/*
 * Timer task for a message being sent. On each tick it posts a SendProgressUpdater to the
 * activity's UI thread, because only that thread may touch the row's views.
 */
package app.dravonia.adapter.message;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class SendProgressTask extends TimerTask {
    final Timer timer;
    final EMMessage message;
    final MessageViewHolder holder;
    final SecretaryChatAdapter adapter;

    SendProgressTask(SecretaryChatAdapter chatAdapter, MessageViewHolder vHolder,
            EMMessage emMessage, Timer sendTimer) {
        adapter = chatAdapter;
        holder = vHolder;
        message = emMessage;
        timer = sendTimer;
    }

    @Override
    public void run() {
        // Called on the Timer's thread; the posted runnable does the view work.
        adapter.activity.runOnUiThread(new SendProgressUpdater(this));
    }
}
