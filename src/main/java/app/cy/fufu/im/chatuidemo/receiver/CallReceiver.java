package app.cy.fufu.im.chatuidemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.cy.fufu.im.core.ImManager;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;

/**
 * Receives the SDK's incoming-call broadcast (extras "from", "type" voice/video). The app has no
 * call screen, so the call is ended and the user is told who called.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ImManager.getInstance() == null || !ImManager.getInstance().isLoggedIn()) {
            return;
        }
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        EMLog.d("CallReceiver", "incoming " + type + " call from " + from);
        EMChatManager.getInstance().endCall();
        if (from != null) {
            Toast.makeText(context, from, Toast.LENGTH_SHORT).show();
        }
    }
}
