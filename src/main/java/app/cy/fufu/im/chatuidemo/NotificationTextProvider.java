/*
 * Supplies notification content for incoming messages: a fixed title, no summary, a zero icon
 * resource, and ticker text prefixed with the sender's robot nickname or username. It also builds
 * a click intent that opens ChatActivity, with extras chosen by chat type from the shared
 * chatInfos map.
 */
package app.cy.fufu.im.chatuidemo;

import android.content.Intent;
import android.text.TextUtils;

import app.cy.fufu.data.message.ChatInfo;
import app.cy.fufu.im.base.NotificationProvider;
import app.cy.fufu.im.chatuidemo.activity.ChatActivity;
import app.cy.fufu.im.chatuidemo.domain.RobotUser;
import app.cy.fufu.im.chatuidemo.utils.ChatUtils;
import app.cy.fufu.im.core.ImManager;

import com.easemob.chat.EMMessage;

import java.util.Map;

class NotificationTextProvider implements NotificationProvider {
	final DemoHelper helper;

	NotificationTextProvider(DemoHelper helper){

		this.helper = helper;
	}

	@Override
	public String getNotificationTitle(EMMessage message) {
		return "您有一个新消息";
	}

	@Override
	public String getSummary(EMMessage message, int lastMessageId, int count) {
		return null;
	}

	@Override
	public int getIconRes(EMMessage message) {
		return 0;
	}

	@Override
	public String getDisplayText(EMMessage message) {

		String ticker = ChatUtils.getMessageSummary(message, helper.appContext);
        if(message.getType() == EMMessage.Type.TXT){
            // Bracketed tokens of two or three characters become the emoji placeholder, so "[ab]"
            // is replaced while "[abcd]" is kept.
            ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
        }
        // The robot map comes from the singleton, not this.helper, and may be null; an empty robot
        // nick falls back to the username. For example, sender "r1" with nick "Bot" gives "Bot:
        // hi", and a non-robot "r1" gives "r1: hi".
        Map<String, RobotUser> robotList = ((DemoHelper)ImManager.getInstance()).getRobotUsers();
        String toChatUsername = message.getFrom();
        if(robotList != null && robotList.containsKey(toChatUsername)){
            toChatUsername = robotList.get(toChatUsername).getNick();

            if(TextUtils.isEmpty(toChatUsername)){
                ticker = message.getFrom() + ": " + ticker;
            }else{
                ticker = toChatUsername + ": " + ticker;
            }

        }else{
            ticker = message.getFrom() + ": " + ticker;
        }

		return ticker;
	}

	@Override
	public Intent getClickIntent(EMMessage message) {
		Intent intent = new Intent(helper.appContext, ChatActivity.class);

        EMMessage.ChatType chatType = message.getChatType();
        if (chatType == EMMessage.ChatType.Chat) { // single chat message
            // Single chats look up chatInfos by the sender, so that conversation must already
            // be cached there. No chatType extra is set for this case.
            String imName = message.getFrom();
        	ChatInfo chatInfo = DemoHelper.chatInfos.get(imName);
        	intent.putExtra("userName", chatInfo.getNickname());
            intent.putExtra("imname", imName);
            intent.putExtra("userId", chatInfo.getId());

        } else if (chatType == EMMessage.ChatType.ChatRoom){

            // 聊天室
        	intent.putExtra("chatType", 3);
            intent.putExtra("groupId", message.getTo());


        } else { // 群聊
        	// Group chats look chatInfos up by the recipient group id, so that group must already
        	// be cached; chat rooms need no cache and pass only the room id.
        	ChatInfo chatInfo = DemoHelper.chatInfos.get(message.getTo());
        	intent.putExtra("chatType", 2);
        	intent.putExtra("groupId", chatInfo.getId());
            intent.putExtra("groupName", chatInfo.getNickname());
            intent.putExtra("imGroupId", message.getTo());

        }
        return intent;
	}

}
