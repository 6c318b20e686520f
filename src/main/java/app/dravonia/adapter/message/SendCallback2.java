/*
 * A send callback that hands the row update to the adapter. Success and error both call
 * SecretaryChatAdapter.updateSendStatus with the message and its holder, so both outcomes take the
 * same path. Progress reports are ignored.
 */
package app.dravonia.adapter.message;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendCallback2 implements EMCallBack {
    final SecretaryChatAdapter adapter;
    final EMMessage message;
    final MessageViewHolder holder;

    SendCallback2(SecretaryChatAdapter secretaryChatAdapter, EMMessage eMMessage, MessageViewHolder messageViewHolder) {
        this.adapter = secretaryChatAdapter;
        this.message = eMMessage;
        this.holder = messageViewHolder;
    }

    @Override
    public void onSuccess() {
        this.adapter.updateSendStatus(this.message, this.holder);
    }

    @Override
    public void onError(int i, String str) {
        this.adapter.updateSendStatus(this.message, this.holder);
    }

    @Override
    public void onProgress(int i, String str) {
    }
}
