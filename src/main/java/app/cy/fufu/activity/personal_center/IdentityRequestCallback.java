/*
 * Handles the reply to an identity upload. On success it logs the body, hides both progress
 * indicators, shows a long success toast and closes the activity. On failure it hides the
 * indicators and shows the failure toast, but keeps the activity open.
 */
package app.cy.fufu.activity.personal_center;

import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

class IdentityRequestCallback extends HttpCallback {
    final IdentityActivity activity;

    IdentityRequestCallback(IdentityActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);

        AppLogger.logInfo("Content", message + "");
        activity.hideProgress();

        Toast.makeText(activity.appContext, R.string.upload_succ, Toast.LENGTH_LONG).show();
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFailure(Throwable t, String s) {
        super.onFailure(t, s);

        activity.hideProgress();
        activity.dismissLoading();

        Toast.makeText(activity.appContext, R.string.upload_fail, Toast.LENGTH_LONG).show();
    }
}
