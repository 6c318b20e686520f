/*
 * Progress client that calls showLoading on every progress update and then dismissLoading once
 * progress reaches 100, both within the same call.
 */
package app.cy.fufu.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebViewActivity activity;

    WebProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.showLoading();
        if (newProgress == 100) {
            activity.dismissLoading();
        }
    }
}
