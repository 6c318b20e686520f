/*
 * Handler that WelcomeResultCallback triggers once versionInfo is stored. It parses that JSON,
 * keeps downUrl, and picks the next step from the level field.
 */
package app.cy.fufu.activity;

import android.os.Handler;
import android.os.Message;

import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.http.RequestParams;

import org.json.JSONObject;

class VersionHandler extends Handler {
    final WelcomeActivity activity;

    VersionHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            JSONObject json = new JSONObject(activity.versionInfo);
            String level = json.getString("level");
            String description = json.getString("description");
            activity.downloadUrl = json.getString("downUrl");
            // Level 1 continues to the config inquiry with code 3. Level 2 shows the dialog with
            // return and update buttons, and level 3 shows the one with only an update button. Any
            // other level does nothing.
            if (level.equals("1")) {
                RequestParams params = new RequestParams(activity.activity);
                Login.inquiryConfig(activity.activity, params, activity.loginCallback, 3);
            } else if (level.equals("2")) {
                activity.forceUpdate = true;
                activity.showForceUpdateDialog(description);
            } else if (level.equals("3")) {
                activity.forceUpdate = true;
                activity.showOptionalUpdateDialog(description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
