/*
 * Fires once from a Timer. On the activity handler's thread it checks whether the web view's load
 * progress is still under 100, and if so sends message 1 to that handler and stops the activity's
 * timer.
 */
package app.cy.fufu.activity;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimeoutTask extends TimerTask {
    final WebPageClient client;

    ProgressTimeoutTask(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Cancelling first keeps a repeating schedule from running this task again.
        cancel();
        // The timer thread is not the handler's thread, so the web view is read inside a posted
        // Runnable.
        client.activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (client.activity.webView.getProgress() < 100) {
                    Message msg = new Message();
                    msg.what = 1;
                    client.activity.handler.sendMessage(msg);
                    // Cancelling and purging the shared timer stops its other scheduled tasks as
                    // well.
                    client.activity.timer.cancel();
                    client.activity.timer.purge();
                }
            }
        });
    }
}
