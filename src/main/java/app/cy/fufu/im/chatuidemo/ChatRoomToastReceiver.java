/*
 * Receives the chat room change broadcasts and shows each one's "value" extra as a short toast,
 * using the helper's application context reached through the listener rather than the context
 * passed to onReceive.
 */
package app.cy.fufu.im.chatuidemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class ChatRoomToastReceiver extends BroadcastReceiver {

    final ChatRoomChangeListener listener;

    ChatRoomToastReceiver(ChatRoomChangeListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String toastContent =  intent.getStringExtra("value");

        Toast.makeText(listener.helper.appContext, toastContent, Toast.LENGTH_SHORT).show();

    }
}
