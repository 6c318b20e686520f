/*
 * Receives send results from the chat library and moves view work onto the activity's UI thread.
 * An error hides the row's progress bar, and success also refreshes the list. Progress reports are
 * ignored.
 */
package app.dravonia.adapter.message;

import com.easemob.EMCallBack;

class SendCallback implements EMCallBack {
    final SecretaryChatAdapter host;
    final MessageViewHolder holder;

    SendCallback(SecretaryChatAdapter host, MessageViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public void onError(int code, String s) {
        host.activity.runOnUiThread(new ErrorRunnable(this));
    }

    @Override
    public void onProgress(int arg0, String arg1) {
    }

    @Override
    public void onSuccess() {
        host.activity.runOnUiThread(new UpdateSuccessRunnable(this));
    }
}
