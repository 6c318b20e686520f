package app.dravonia.adapter.message;

import android.widget.Toast;

import app.cy.fufu.R;

/**
 * Hides progress and shows the failure icon. The toast joins the two strings, and duration 0 is
 * Toast.LENGTH_SHORT.
 */
class SendErrorRunnable implements Runnable {
    final ImageSendCallback callback;

    SendErrorRunnable(ImageSendCallback imageSendCallback) {
        this.callback = imageSendCallback;
    }

    @Override
    public void run() {
        this.callback.holder.progressBar.setVisibility(8);
        this.callback.holder.progressText.setVisibility(8);
        this.callback.holder.failImage.setVisibility(0);
        Toast.makeText(this.callback.adapter.activity, String.valueOf(this.callback.adapter.activity.getString(R.string.send_fail)) + this.callback.adapter.activity.getString(R.string.connect_failuer_toast), 0).show();
    }
}
