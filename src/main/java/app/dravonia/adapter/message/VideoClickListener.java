/*
 * Opens the video player with the message's local path, secret and remote path. For a received,
 * unacknowledged message outside group chats and chat rooms, it first marks the message
 * acknowledged and sends a read receipt. If the receipt call throws, the error is printed and the
 * player still opens.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.im.chatuidemo.activity.VideoPlayerActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.VideoMessageBody;
import com.easemob.util.EMLog;

class VideoClickListener implements View.OnClickListener {
	final EMMessage message;
	final SecretaryChatAdapter adapter;

	VideoClickListener(SecretaryChatAdapter chatAdapter, EMMessage message) {
		adapter = chatAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
		EMLog.d("msg", "video view is on click");
		Intent intent = new Intent(adapter.activity, VideoPlayerActivity.class);
		intent.putExtra("localpath", videoBody.getLocalUrl());
		intent.putExtra("secret", videoBody.getSecret());
		intent.putExtra("remotepath", videoBody.getRemoteUrl());
		// Sent messages, already-acknowledged messages, and group-chat or chat-room messages skip
		// the receipt.
		if (message != null && message.direct == Direct.RECEIVE && !message.isAcked
				&& message.getChatType() != ChatType.GroupChat && message.getChatType() != ChatType.ChatRoom) {
			// isAcked is set before the call, so later clicks do not resend, even if this attempt
			// throws.
			message.isAcked = true;
			try {
				// 看了视频后发已读回执
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		adapter.activity.startActivity(intent);
	}
}
