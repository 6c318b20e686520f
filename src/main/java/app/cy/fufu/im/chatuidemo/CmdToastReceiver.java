/*
 * Shows the text carried in the "cmd_value" extra of command-message broadcasts as a short toast,
 * through the application context of the DemoHelper held by the owning MessageEventListener.
 */
package app.cy.fufu.im.chatuidemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CmdToastReceiver extends BroadcastReceiver {
    final MessageEventListener listener;

    CmdToastReceiver(MessageEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String toastContent = intent.getStringExtra("cmd_value");

        Toast.makeText(listener.demoHelper.appContext, toastContent, Toast.LENGTH_SHORT).show();

    }

}
