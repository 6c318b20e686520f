/*
 * Decides whether an incoming message produces a notification. Silent messages, messages from
 * disabled users and messages sent to disabled groups are dropped. Otherwise it sends a
 * notification, passing whether the app is in the foreground, and plays the notification sound.
 */
package app.cy.fufu.im.chatuidemo;

import app.cy.fufu.im.base.MessageHandler;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;

import java.util.List;

class MessageHandlerImpl extends MessageHandler {

    final DemoHelper helper;

    MessageHandlerImpl(DemoHelper demoHelper){
        this.helper = demoHelper;
    }



    @Override
    public synchronized void onNewMessage(EMMessage message) {
        //消息被屏蔽时，不接收
        if (EMChatManager.getInstance().isSlientMessage(message)) {
            return;
        }

        String username = null;
        List<String> refs;
        // 单聊消息按发送者，群组消息按群组
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            username = message.getFrom();
            refs = ((ChatDataStore)helper.dataController).getDisabledUsers();
        } else {

            username = message.getTo();
            refs = ((ChatDataStore)helper.dataController).getDisabledGroups();

        }

        if (refs != null && refs.contains(username)) {
            return;
        }

        if (!EasyUtils.isAppRunningForeground(context)) {
            EMLog.d("DemoHXSDKHelper", "app is running in backgroud");
            sendNotification(message, false);
        } else {
            sendNotification(message, true);
        }
        playNotificationSound(message);


    }
}
