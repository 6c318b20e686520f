/*
 * Links the EmployerActivity WebView's load progress to its loading indicator. Every update calls
 * showLoading, and the 100 percent update then calls dismissLoading, so the indicator ends hidden.
 */
package app.cy.fufu.activity.personal_center;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EmployerWebChromeClient extends WebChromeClient
{
    final EmployerActivity activity;

    EmployerWebChromeClient(EmployerActivity employeractivity1)
    {
        activity = employeractivity1;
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
