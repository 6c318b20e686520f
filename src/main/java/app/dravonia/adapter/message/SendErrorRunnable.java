/*
 * The UI-thread step that ImageSendCallback posts when an image send fails.
 */
package app.dravonia.adapter.message;

import android.view.View;
import android.widget.Toast;

import app.cy.fufu.R;

/**
 * Hides progress and shows the failure icon. The toast joins the two strings.
 */
class SendErrorRunnable implements Runnable {
    final ImageSendCallback callback;

    SendErrorRunnable(ImageSendCallback imageSendCallback) {
        this.callback = imageSendCallback;
    }

    @Override
    public void run() {
        this.callback.holder.progressBar.setVisibility(View.GONE);
        this.callback.holder.progressText.setVisibility(View.GONE);
        this.callback.holder.failImage.setVisibility(View.VISIBLE);
        // The toast text is always send_fail followed by connect_failuer_toast, whatever error the
        // SDK reported.
        Toast.makeText(this.callback.adapter.activity, String.valueOf(this.callback.adapter.activity.getString(R.string.send_fail)) + this.callback.adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
    }
}
