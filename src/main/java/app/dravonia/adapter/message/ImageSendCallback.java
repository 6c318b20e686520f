/*
 * A send callback for an image message that reports to its chat row. Each event is logged or
 * posted as a Runnable to the activity's UI thread, since views may only be changed there. Success
 * hides the progress views, an error shows the failure icon and a toast, and each progress report
 * writes the percentage.
 */
package app.dravonia.adapter.message;

import com.easemob.EMCallBack;

import app.dravonia.utils.AppLogger;

class ImageSendCallback implements EMCallBack {
    final SecretaryChatAdapter adapter;
    final MessageViewHolder holder;

    ImageSendCallback(SecretaryChatAdapter secretaryChatAdapter, MessageViewHolder messageViewHolder) {
        this.adapter = secretaryChatAdapter;
        this.holder = messageViewHolder;
    }

    @Override
    public void onSuccess() {
        AppLogger.logInfo("msg", "send image message successfully");
        this.adapter.activity.runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    public void onError(int i, String str) {
        // The error code and message are not passed on, so every error shows the same
        // connection-failure toast.
        this.adapter.activity.runOnUiThread(new SendErrorRunnable(this));
    }

    @Override
    public void onProgress(int i, String str) {
        this.adapter.activity.runOnUiThread(new SendProgressRunnable(this, i));
    }
}
