/*
 * Dispatches chat SDK notifier events for the helper. New and offline messages are processed here
 * only when no activity is listed: chat info is loaded for a new message, and offline messages go
 * to the notifier. Command messages become toast text broadcast to a lazily registered
 * CmdToastReceiver, and delivery and read acks mark the message.
 */
package app.cy.fufu.im.chatuidemo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import app.cy.fufu.im.core.ImManager;
import app.dravonia.utils.ChatInfoLoader;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;

import java.util.List;

class MessageEventListener implements EMEventListener {
	final DemoHelper demoHelper;
	private BroadcastReceiver cmdReceiver;

	MessageEventListener(DemoHelper helper){
		this.demoHelper = helper;
		cmdReceiver = null;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// Stays null when the event data is not a single EMMessage, as with the offline list; the
		// single-message cases below assume it is set.
		EMMessage message = null;
		if (event.getData() instanceof EMMessage) {
			message = (EMMessage) event.getData();
			EMLog.d("DemoHXSDKHelper", "receive the event : " + event.getEvent() + ",id : " + message.getMsgId());
		}

		switch (event.getEvent()) {

			case EventNewMessage: //普通消息
				// Group messages pass the logged-in user's IM name, so mLogin must be set by then.
				if(demoHelper.actList.size()<=0){
					ChatInfoLoader  loader = new ChatInfoLoader(demoHelper.appContext, true);

					if(message.getChatType().equals(EMMessage.ChatType.GroupChat)){
						loader.load(message, demoHelper.mLogin.getImname(), Boolean.FALSE, demoHelper.callback);
					}else{
						loader.load(message, demoHelper.callback);
					}
				}
				break;
			case EventOfflineMessage: //离线消息

				if(demoHelper.actList.size()<=0){
					EMLog.d("DemoHXSDKHelper", "received offline messages");
					List<EMMessage> offlineMessages = (List<EMMessage>) event.getData();

					ImManager.getInstance().getNotifier().onNewMessages(offlineMessages);
				}
				break;
			case EventNewCMDMessage:
				EMLog.d("DemoHXSDKHelper", "收到透传消息");
				//获取消息body
				CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
				final String action = cmdMsgBody.action;//获取自定义action
				EMLog.d("DemoHXSDKHelper", String.format("透传消息：action:%s,message:%s", action, message.toString()));

				// The looked-up string is prepended to the action to form the toast text.
				final String st = demoHelper.appContext.getString(2131166377);
				String NEW_CMD_ACTION = "easemob.demo.cmd.toast";
				IntentFilter cmdFilter = new IntentFilter(NEW_CMD_ACTION);

				// Registered once, on the first command message, then reused.
				if (cmdReceiver == null){
					cmdReceiver = new CmdToastReceiver(this);
					demoHelper.appContext.registerReceiver(cmdReceiver, cmdFilter);
				}

				Intent broadcastIntent = new Intent(NEW_CMD_ACTION);
				broadcastIntent.putExtra("cmd_value", st + action);
				demoHelper.appContext.sendBroadcast(broadcastIntent, null);

				break;
			case EventDeliveryAck:
				message.setDelivered(true);
				break;
			case EventReadAck:
				message.setAcked(true);
				break;
			default:
				break;
		}
	}
}
