/*
 * Posted to the UI thread after an image send succeeds. It hides the holder's progress bar and
 * percentage text with GONE, so they take no space.
 */
package app.dravonia.adapter.message;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final ImageSendCallback callback;

    HideProgressRunnable(ImageSendCallback imageSendCallback) {
        this.callback = imageSendCallback;
    }

    @Override
    public void run() {
        this.callback.holder.progressBar.setVisibility(View.GONE);
        this.callback.holder.progressText.setVisibility(View.GONE);
    }
}
