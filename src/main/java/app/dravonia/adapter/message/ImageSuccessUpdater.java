/*
 * The UI-thread step after a ProgressCallback succeeds: for image messages it hides the progress
 * bar and text, then refreshes the adapter.
 */
package app.dravonia.adapter.message;

import android.view.View;

import com.easemob.chat.EMMessage;

class ImageSuccessUpdater implements Runnable {
    final ProgressCallback callback;

    ImageSuccessUpdater(ProgressCallback progressCallback) {
        this.callback = progressCallback;
    }

    @Override
    public void run() {
        // The list is refreshed for every type, not just images.
        if (this.callback.message.getType() == EMMessage.Type.IMAGE) {
            this.callback.holder.progressBar.setVisibility(View.GONE);
            this.callback.holder.progressText.setVisibility(View.GONE);
        }
        this.callback.adapter.notifyDataSetChanged();
    }
}
