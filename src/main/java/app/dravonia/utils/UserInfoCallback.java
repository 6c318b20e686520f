/*
 * Completes a one-to-one ChatInfo that ChatInfoLoader left in DemoHelper.chatInfos: finds it by
 * the reply's imname, records nickname, avatar and id, saves a ChatMessageDao record, optionally
 * notifies, then calls the waiting SuccessCallback. Any failure, including no entry under that
 * name, is caught and printed, and the listener is then never called.
 */
package app.dravonia.utils;

import app.cy.fufu.callback.SuccessCallback;
import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.db.base.ChatMessageBase;
import app.cy.fufu.db.message.ChatMessageDao;
import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.im.chatuidemo.DemoHelper;
import app.cy.fufu.im.chatuidemo.domain.RobotUser;
import app.cy.fufu.im.core.ImManager;

import com.easemob.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

class UserInfoCallback extends HttpCallback {

	final ChatInfoLoader loader;
	
	UserInfoCallback(ChatInfoLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		final String TAG = "initChatNoticeMessage";
		AppLogger.logInfo("Content", TAG + "=" + content);
		try {
			JSONObject jsonObj = new JSONObject(content);
			JSONObject records = jsonObj.getJSONObject("records");
			String imName = records.getString("imname");
			String oldName = records.getString("nickname");
			// imname must equal the user name ChatInfoLoader used as the key, or chatInfo is null
			// here.
			ChatInfo chatInfo = DemoHelper.chatInfos.get(imName);
			final EMMessage message = chatInfo.getMessage();
			SuccessCallback listener = chatInfo.getListener();
			String custName = message.getUserName();
			String shopName = message.getFrom();
			message.setTo(shopName);

			Map<String, RobotUser> robotMap = new HashMap<String, RobotUser>();
			RobotUser robotUser = new RobotUser();
			// The robot nickname swaps the customer name inside the sender id for the server
			// nickname: sender store_u1, user u1 and nickname Tom give store_Tom; the map set on
			// DemoHelper holds only this one entry.
			robotUser.setNick(shopName.replace(custName, oldName));
			robotMap.put(message.getFrom(), robotUser);
			((DemoHelper) ImManager.getInstance()).setRobotUsers(robotMap);

			String imgUrl = "http://service.example/" + records.getString("imgUrl");
			String nick = records.getString("nickname");
			String id = records.getString("id");
			chatInfo.setId(id);
			chatInfo.setImgHeadUrl(imgUrl);
			chatInfo.setNickname(nick);
			ChatMessageDao chatMessageDao = ChatMessageDao.getInstance(loader.context);
			ChatMessageBase chatMessageBase = new ChatMessageBase();
			chatMessageBase.setUserId(id);
			chatMessageBase.setNickname(nick);
			chatMessageBase.setChatType(message.getType().toString());
			chatMessageBase.setImgHeadUrl(imgUrl);
			chatMessageBase.setChatFrom(shopName);
			chatMessageBase.setImUsername(shopName);
			chatMessageBase.setMsgId("");
			chatMessageBase.setPrimaryKeyId(UUID.randomUUID().toString());// 设置主键ID为随机通用唯一标识符，用来唯一标识这条消息对象
			chatMessageDao.save(chatMessageBase);
			// The entry is stored again under the sender id, so later lookups by sender find the
			// completed info; the entry under imname stays.
			DemoHelper.chatInfos.put(shopName, chatInfo);

			if (loader.notify) {
				ImManager.getInstance().getNotifier().onNewMessage(message);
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
