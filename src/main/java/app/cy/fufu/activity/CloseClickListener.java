/*
 * Click listener that closes its WebViewActivity by calling finish(); the clicked view is ignored.
 */
package app.cy.fufu.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    CloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
