/*
 * Timer task for a message being received. On each tick it posts a ReceiveProgressUpdater to the
 * activity's UI thread, since the row's views can only be changed there.
 */
package app.dravonia.adapter.message;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ReceiveProgressTask extends TimerTask {
    final Timer timer;
    final EMMessage message;
    final MessageViewHolder holder;
    final SecretaryChatAdapter adapter;
    
    ReceiveProgressTask(SecretaryChatAdapter chatAdapter, MessageViewHolder vHolder,
            EMMessage emMessage, Timer receiveTimer) {
        adapter = chatAdapter;
        holder = vHolder;
        message = emMessage;
        timer = receiveTimer;
    }
    
    @Override
    public void run() {
        // This runs on the Timer's own thread, so it does no view work itself.
        adapter.activity.runOnUiThread(new ReceiveProgressUpdater(this));
    }
}
