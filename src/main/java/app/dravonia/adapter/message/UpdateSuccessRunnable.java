/*
 * After a successful send, hides the row's progress bar on the UI thread and redraws the list so
 * the message's new status shows.
 */
package app.dravonia.adapter.message;

import android.view.View;

class UpdateSuccessRunnable implements Runnable {
    final SendCallback callback;

    UpdateSuccessRunnable(SendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
        callback.host.notifyDataSetChanged();
    }
}
