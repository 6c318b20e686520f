/*
 * Opens a chat file message on tap. A local copy at filePath opens directly; otherwise
 * ShowNormalFileActivity receives the message body instead. Received one-to-one messages that are
 * not yet acknowledged are then reported as read.
 */
package app.dravonia.adapter.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.cy.fufu.im.chatuidemo.activity.ShowNormalFileActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;

import java.io.File;

class FileClickListener implements View.OnClickListener {
    final SecretaryChatAdapter host;
    final String filePath;
    final NormalFileMessageBody body;
    final EMMessage message;

    FileClickListener(SecretaryChatAdapter host, String filePath, NormalFileMessageBody body, EMMessage message) {

        this.host = host;
        this.filePath = filePath;
        this.body = body;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        File file = new File(filePath);
        if (file != null && file.exists()) {
            // 文件存在，直接打开
            FileUtils.openFile(file, (Activity) host.context);
        } else {
            host.context.startActivity(new Intent(host.context, ShowNormalFileActivity.class)
                    .putExtra("msgbody", body));
        }

        // Group and chat-room messages are excluded, so only received single-chat messages are
        // acknowledged.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
                && message.getChatType() != EMMessage.ChatType.GroupChat
                && message.getChatType() != EMMessage.ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(),
                        message.getMsgId());
                // This is set only after the ack call returns. If the call throws, isAcked stays
                // false and the next tap tries again.
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }
}
