/*
 * Drives the guide page's server login chain. A login triggers a version inquiry with request code
 * 2, and any version answer triggers a config inquiry with code 3. The config result is saved
 * before the main screen opens. Errors only show a toast with their code, and a forced logout
 * clears the stored login and the session.
 */
package app.cy.fufu.activity;

import android.content.Context;
import android.widget.Toast;

import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppState;

class GuideResultCallback extends LoginListener {
    final GuidePageActivity activity;

    GuideResultCallback(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForceLogout() {
        super.onForceLogout();
        activity.login.clearSp(activity.activity);
        AppState.sessionId = "";
        activity.checkLogin();
        AppState.flagOne = true;
    }

    @Override
    public void onLogin(Login login) {
        super.onLogin(login);
        Login.inquiryVersion(activity.activity, new RequestParams(activity.activity), activity.loginCallback, 2);
    }

    @Override
    public void onVersionChecked(Boolean success, String version) {
        // The version result is not examined here, so the config inquiry follows whatever the
        // success flag is.
        super.onVersionChecked(success, version);
        RequestParams params = new RequestParams(activity.activity);
        Login.inquiryConfig(activity.activity, params, activity.loginCallback, 3);
    }

    @Override
    public void onError(Integer code) {
        super.onError(code);
        Toast.makeText(activity.activity, code + "error", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(String result) {
        super.onResult(result);
        // The Config instance is obtained with this context before the static save. The activity
        // is also finished explicitly after the navigator call.
        Config.getInstance(activity.activity);
        Config.saveConfigDate(result);
        ActivityNavigator.getInstance((Context) activity.activity).openMainAndFinish(activity.activity);
        activity.finish();
    }
}
