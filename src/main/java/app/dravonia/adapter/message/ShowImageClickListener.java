/*
 * Click handler for an image bubble. It opens ShowBigImage with the local file's Uri when that
 * file exists; otherwise it passes the image body's secret and remote path. Before starting the
 * viewer, it sends a read ack for a received one-to-one message that has not been acked yet. It
 * then marks the message, so later taps do not send the ack again.
 */
package app.dravonia.adapter.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.cy.fufu.im.chatuidemo.activity.ShowBigImage;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.util.EMLog;

import java.io.File;

class ShowImageClickListener implements View.OnClickListener {
    final SecretaryChatAdapter adapter;
    final String localFilePath;
    final EMMessage message;
    final String remotePath;

    ShowImageClickListener(SecretaryChatAdapter secretaryChatAdapter, String str, EMMessage eMMessage, String str2) {
        this.adapter = secretaryChatAdapter;
        this.localFilePath = str;
        this.message = eMMessage;
        this.remotePath = str2;
    }

    @Override
    public void onClick(View view) {
        EMLog.d("msg", "image view on click");
        Intent intent = new Intent(this.adapter.activity, ShowBigImage.class);
        File file = new File(this.localFilePath);
        if (file.exists()) {
            intent.putExtra("uri", Uri.fromFile(file));
            EMLog.d("msg", "here need to check why download everytime");
        } else {
            // The body is cast to ImageMessageBody, so this listener only fits image messages.
            intent.putExtra("secret", ((ImageMessageBody) this.message.getBody()).getSecret());
            intent.putExtra("remotepath", this.remotePath);
        }
        // Group and chat-room messages, sent messages and messages already acked get no read ack.
        if (this.message != null && this.message.direct == EMMessage.Direct.RECEIVE && !this.message.isAcked && this.message.getChatType() != EMMessage.ChatType.GroupChat && this.message.getChatType() != EMMessage.ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance().ackMessageRead(this.message.getFrom(), this.message.getMsgId());
                this.message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adapter.activity.startActivity(intent);
    }
}
