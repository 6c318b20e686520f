/*
 * Links the agreement WebView's load progress to the activity's loading indicator. Every progress
 * update calls showLoading. The update at 100 percent follows that with dismissLoading, so the
 * indicator ends hidden once the page has loaded.
 */
package app.cy.fufu.activity.personal_center;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EmployerAgreementChromeClient extends WebChromeClient
{
    final EmployerAgreementActivity activity;

    EmployerAgreementChromeClient(EmployerAgreementActivity employeragreementactivity1)
    {
        activity = employeragreementactivity1;
    }

    @Override
    public void onProgressChanged(WebView webview, int i)
    {
        super.onProgressChanged(webview, i);
        activity.showLoading();
        if(i == 100)
            activity.dismissLoading();
    }
}
