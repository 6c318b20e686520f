/*
 * A send callback that mirrors an image message's upload on its chat row. Progress percentages are
 * posted to the UI thread only for image messages. Success posts an ImageSuccessUpdater, which
 * hides the progress views and refreshes the list. Errors are ignored.
 */
package app.dravonia.adapter.message;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class ProgressCallback implements EMCallBack {
    final SecretaryChatAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    ProgressCallback(SecretaryChatAdapter secretaryChatAdapter, EMMessage eMMessage, MessageViewHolder messageViewHolder) {
        this.adapter = secretaryChatAdapter;
        this.message = eMMessage;
        this.holder = messageViewHolder;
    }

    @Override
    public void onSuccess() {
        this.adapter.activity.runOnUiThread(new ImageSuccessUpdater(this));
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onProgress(int i, String str) {
        if (this.message.getType() == EMMessage.Type.IMAGE) {
            this.adapter.activity.runOnUiThread(new ProgressTextUpdater(this, i));
        }
    }
}
