/*
 * Watches page loads in EmployerAgreementActivity with a timer. onPageStarted cancels any running
 * Timer, creates a new one and schedules an EmployerAgreementProgressTask after delayMillis.
 * onPageFinished cancels that timer and unblocks network images. The activity's timer field is
 * shared with the task, which may cancel it too. onPageFinished assumes an earlier onPageStarted
 * has created the timer.
 */
package app.cy.fufu.activity.personal_center;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class EmployerAgreementWebViewClient extends WebViewClient
{
    final EmployerAgreementActivity activity;

    EmployerAgreementWebViewClient(EmployerAgreementActivity employeragreementactivity1)
    {
        activity = employeragreementactivity1;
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
        // Each page start gets a new Timer; its task runs once, after delayMillis.
        if (activity.timer != null)
        {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        EmployerAgreementProgressTask employeragreementprogresstask = new EmployerAgreementProgressTask(this);
        activity.timer.schedule(employeragreementprogresstask, activity.delayMillis, 1L);
    }
}
