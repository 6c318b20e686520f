/*
 * Puts a pending ChatInfo for a chat message into the shared DemoHelper.chatInfos map and asks the
 * server for user or group details. UserInfoCallback or GroupInfoCallback later finds that entry
 * by the id in the reply and completes it. The notify flag tells those callbacks whether to raise
 * a notification.
 */
package app.dravonia.utils;

import android.content.Context;

import app.cy.fufu.callback.SuccessCallback;
import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.http.ApiClient;
import app.cy.fufu.http.RequestParams;
import app.cy.fufu.im.chatuidemo.DemoHelper;

import com.easemob.chat.EMMessage;

public class ChatInfoLoader {
	Boolean notify = true;
	Context context;
	public ChatInfoLoader(Context context, Boolean notify){
		this.context = context;
		
		this.notify = notify;
	}
	public void load(final EMMessage message, final SuccessCallback callback) {
		ChatInfo chatInfo = new ChatInfo();
		String imUserName = message.getUserName();
		chatInfo.setImUserName(imUserName);
		chatInfo.setMessage(message);
		chatInfo.setListener(callback);
		// The entry must be stored before the request goes out, because the response handler looks
		// it up by key; a second load for the same user replaces an entry still waiting.
		DemoHelper.chatInfos.put(imUserName, chatInfo);
		UserInfoCallback requestCallback = new UserInfoCallback(this);

		new ApiClient().request(context, "http://service.example/service_v/v1/getUserInfoFromIMUsername", new RequestParams(context).put("imusername",
				message.getUserName()), requestCallback);
	}
	public void load(final EMMessage message, final String groupId, final Boolean isGroupChat, final SuccessCallback callback) {
		ChatInfo chatInfo = new ChatInfo();
		// Keyed by the message recipient, the group's chat id; the separate groupId argument is
		// only passed on for the sender check in GroupInfoCallback.
		String imGroupId = message.getTo();
		chatInfo.setImUserName(imGroupId);
		chatInfo.setMessage(message);
		chatInfo.setListener(callback);
		chatInfo.setGroupState(isGroupChat);
		DemoHelper.chatInfos.put(imGroupId, chatInfo);
		GroupInfoCallback requestCallback = new GroupInfoCallback(this, groupId);

		new ApiClient().request(context, "http://service.example/service_v/v1/getOneGroupInfo", new RequestParams(context).put("type", "2").put("groupId", imGroupId),
				requestCallback);
	}
}
