/*
 * Closes the chat screen when the room it shows is destroyed. It also closes when the current user
 * is the member kicked from that room, and in that case it leaves the room on the chat server
 * first. Rooms are matched against the activity's static toChatUsername. Join and exit events are
 * ignored, as are kicks of other members.
 */
package app.cy.fufu.activity.message;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomChangeListener implements EMChatRoomChangeListener {
	final FufuSecretaryChatActivity activity;

	ChatRoomChangeListener(FufuSecretaryChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChatRoomDestroyed(String roomId, String roomName) {
		if (roomId.equals(FufuSecretaryChatActivity.toChatUsername)) {
			activity.finish();
		}
	}

	@Override
	public void onMemberJoined(String roomId, String participant) {
	}

	@Override
	public void onMemberExited(String roomId, String roomName,
			String participant) {

	}

	@Override
	public void onMemberKicked(String roomId, String roomName,
			String participant) {
		if (roomId.equals(FufuSecretaryChatActivity.toChatUsername)) {
			String currentUser = EMChatManager.getInstance().getCurrentUser();
			if (currentUser.equals(participant)) {
				EMChatManager.getInstance().leaveChatRoom(
						FufuSecretaryChatActivity.toChatUsername);
				activity.finish();
			}
		}
	}
}
