/*
 * Watches page loads in EmployerActivity with a timer. onPageStarted replaces any running Timer
 * with a new one and schedules an EmployerProgressTask after delayMillis. onPageFinished cancels
 * the timer and unblocks network images. The timer field is shared with the task and assumes an
 * earlier onPageStarted has created it.
 */
package app.cy.fufu.activity.personal_center;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class EmployerWebViewClient extends WebViewClient
{
    final EmployerActivity activity;

    EmployerWebViewClient(EmployerActivity employeractivity1)
    {
        activity = employeractivity1;
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
        // Network images are unblocked only once the page has finished loading.
        activity.webView.getSettings().setBlockNetworkImage(false);
        activity.timer.cancel();
        activity.timer.purge();
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
        // Each page start gets a new Timer that onPageFinished cancels; its task runs once, after
        // delayMillis.
        if (activity.timer != null)
        {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        EmployerProgressTask employerprogresstask = new EmployerProgressTask(this);
        activity.timer.schedule(employerprogresstask, activity.delayMillis, 1L);
    }
}
