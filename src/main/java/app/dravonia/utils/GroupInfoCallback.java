/*
 * Completes a group ChatInfo that ChatInfoLoader left in DemoHelper.chatInfos: reads the group
 * record from the reply, finds the entry by imGroupId, fills in name, avatar and id, saves a
 * ChatMessageDao record, optionally notifies, then calls the waiting SuccessCallback. Any failure,
 * including a missing entry or JSON field, is caught and printed, and the listener is then never
 * called.
 */
package app.dravonia.utils;

import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.db.base.ChatMessageBase;
import app.cy.fufu.db.message.ChatMessageDao;
import app.cy.fufu.callback.SuccessCallback;
import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.im.chatuidemo.DemoHelper;
import app.cy.fufu.im.core.ImManager;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.UUID;

import org.json.JSONObject;

class GroupInfoCallback extends HttpCallback {
	final ChatInfoLoader loader;
	final String groupId;
	
	GroupInfoCallback(ChatInfoLoader loader, String groupId) {
		this.loader = loader;
		this.groupId = groupId;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		final String TAG = "initChatNoticeGroup";
		AppLogger.logInfo("Content", TAG + "=" + content);
		try {
			JSONObject jsonObj = new JSONObject(content);
			JSONObject records = jsonObj.getJSONObject("records");
			String imGroupId = records.getString("imGroupId");
			ChatInfo chatInfo = DemoHelper.chatInfos.get(imGroupId);
			final EMMessage message = chatInfo.getMessage();
			SuccessCallback listener = chatInfo.getListener();
			// One random id serves as both the message id and the stored record's primary key,
			// tying the two together; when the chat is not a group one, only the record gets it.
			String primaryKeyId = UUID.randomUUID().toString();

			if (chatInfo.getGroupState()) {
				TextMessageBody txtBody = null;
				// A message sent by the group id itself gets one fixed text; any other gets the
				// record's nickname followed by a second fixed text.
				if (message.getFrom().equals(groupId)) {
					txtBody = new TextMessageBody(loader.context.getResources().getString(2131165262));
				} else {
					txtBody = new TextMessageBody(records.getString("nickname") + loader.context.getResources().getString(2131165261));
				}
				message.setMsgId(primaryKeyId);
				message.addBody(txtBody);
			}
			String imgUrl = "http://service.example/" + records.getString("groupImg");
			String nick = records.getString("groupName");
			String id = records.getString("id");
			chatInfo.setId(id);
			chatInfo.setImgHeadUrl(imgUrl);
			chatInfo.setNickname(nick);
			DemoHelper.chatInfos.put(imGroupId, chatInfo);

			ChatMessageDao chatMessageDao = ChatMessageDao.getInstance(loader.context);
			ChatMessageBase chatMessageBase = new ChatMessageBase();
			chatMessageBase.setUserId(id);
			chatMessageBase.setNickname(nick);
			chatMessageBase.setChatType("GroupChat");
			chatMessageBase.setImgHeadUrl(imgUrl);
			chatMessageBase.setChatFrom("");
			chatMessageBase.setImUsername(imGroupId);
			chatMessageBase.setPrimaryKeyId(primaryKeyId);
			chatMessageDao.save(chatMessageBase);

			// With notify set, the message is saved to the chat store before the group
			// notification is raised.
			if (loader.notify) {
				EMChatManager.getInstance().saveMessage(message);
				ImManager.getInstance().getNotifier().onNewGroupMessage(message);
			}

			listener.onSuccess();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
