/*
 * Handles the server reply that carries IM credentials for MainActivity and then starts the IM
 * login with them. A network failure skips the login and only refreshes the unread counts.
 */
package app.cy.fufu.activity;

import android.text.TextUtils;

import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;

import org.json.JSONObject;

class MainResponseHandler extends HttpCallback {
    final MainActivity activity;

    MainResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        AppLogger.logInfo("Content", "" + content);
        String uname = null;
        String password = null;
        try {
            JSONObject jobj = new JSONObject(content);
            JSONObject jobj_meta = jobj.getJSONObject("_meta");
            JSONObject jobj_recode = jobj.getJSONObject("records");
            // Credentials are read only when the status is SUCCESS, and they are stored on login
            // only when both are non-empty. A parse error or any other status leaves both null.
            if (jobj_meta.getString("status").equals("SUCCESS")) {
                uname = jobj_recode.getString("imname");
                password = jobj_recode.getString("impwd");
                if (!TextUtils.isEmpty(uname) && !TextUtils.isEmpty(password)) {
                    this.activity.login.setImname(uname);
                    this.activity.login.setImpwd(password);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always called, even with nulls; for example, {"_meta":{"status":"FAIL"},"records":{}}
        // gives onImLogin(null, null).
        this.activity.onImLogin(uname, password);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.refreshUnread();
    }
}
