/*
 * Page client for WebViewActivity that arms a load timeout. Each page start replaces the
 * activity's timer with one that runs ProgressTimeoutTask after activity.timeout ms and then every
 * 1 ms. Page finish re-enables network images and cancels the timer.
 */
package app.cy.fufu.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.getSettings().setBlockNetworkImage(false);
        // Assumes that onPageStarted has already created the timer.
        activity.timer.cancel();
        activity.timer.purge();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.timer != null) {
            activity.timer.cancel();
            activity.timer.purge();
        }
        activity.timer = new Timer();
        TimerTask timerTask = new ProgressTimeoutTask(this);
        activity.timer.schedule(timerTask, activity.timeout, 1L);
    }
}
