/*
 * Hides a message row's progress bar on the UI thread after a send fails, without refreshing the
 * list.
 */
package app.dravonia.adapter.message;

import android.view.View;

class ErrorRunnable implements Runnable {
    final SendCallback callback;

    ErrorRunnable(SendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
