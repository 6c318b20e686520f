/*
 * Turns chat room events (room destroyed, member left, joined or kicked) into short text messages
 * that are logged and broadcast on a private action. The first event lazily registers a
 * ChatRoomToastReceiver for that action, and that receiver shows each text as a toast through the
 * helper's application context.
 */
package app.cy.fufu.im.chatuidemo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import app.dravonia.utils.AppLogger;

import com.easemob.EMChatRoomChangeListener;

class ChatRoomChangeListener implements EMChatRoomChangeListener {

    private final IntentFilter filter;
    /**
     * Set once the toast receiver is registered, so later events reuse it instead of registering
     * another receiver each time.
     */
    private boolean toastShown;
    final DemoHelper helper;



    ChatRoomChangeListener(DemoHelper helper){
        filter = new IntentFilter(CHAT_ROOM_CHANGE_ACTION);
        toastShown = false;
        this.helper = helper;
    }



    /**
     * Registration comes before sendBroadcast so that even the first event's broadcast reaches the
     * receiver; the "value" extra key must match the one ChatRoomToastReceiver reads.
     */
    private void showToast(String value){

        //注册广播
        if(!toastShown){
            BroadcastReceiver toastReceiver = new ChatRoomToastReceiver(this);
            helper.appContext.registerReceiver(toastReceiver, filter);
            toastShown = true;
        }

        Intent broadcastIntent = new Intent(CHAT_ROOM_CHANGE_ACTION);
        broadcastIntent.putExtra("value", value);
        helper.appContext.sendBroadcast(broadcastIntent, null);
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        showToast(" room : " + roomId + " with room name : " + roomName + "" + " was destroyed");
        AppLogger.logWarning("info","onChatRoomDestroyed" + "=" + roomName);
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
        showToast("member : " + participant + "" + " leave the room : " + roomId + " room name : " + roomName);
        AppLogger.logWarning("info","onMemberExited" + "=" + participant);
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
        showToast( "member : " + participant + " join the room : " + roomId);
        AppLogger.logWarning("info", "onmemberjoined" + "=" + participant);
    }

    @Override
    public void onMemberKicked(String roomId, String roomName, String participant) {
        showToast("member : " + participant + "" + " was kicked from the room : " + roomId + " room name : "
                + roomName);
        AppLogger.logWarning("info", "onMemberKicked" + "=" + participant);
    }

    private static final String CHAT_ROOM_CHANGE_ACTION = "easemob.demo.chatroom.changeevent.toast";


}
