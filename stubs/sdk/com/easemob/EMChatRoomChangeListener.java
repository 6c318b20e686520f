// Stand-in for the Easemob IM SDK: com.easemob.EMChatRoomChangeListener, told of chat room member
// changes of rooms the logged-in user is in.
package com.easemob;

public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onMemberKicked(String roomId, String roomName, String participant);
}
