/*
 * On each click, reloads the Login singleton into activity.login and starts the guide page login.
 * When both the stored IM name and password are non-empty it logs into IM first; otherwise it goes
 * straight to loginByDevice.
 */
package app.cy.fufu.activity;

import android.text.TextUtils;
import android.view.View;

import app.cy.fufu.data.personal_center.Login;

import com.easemob.chat.EMChatManager;

class GuideLoginClickListener implements View.OnClickListener {
    final GuidePageActivity activity;

    GuideLoginClickListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity so that GuideResultCallback can clear it on a forced logout.
        activity.login = Login.getInstance(activity.getApplicationContext());
        String username = activity.login.getImname();
        String pwd = activity.login.getImpwd();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            EMChatManager.getInstance().login(username, pwd, new GuideLoginCallback(this));
        } else {
            activity.loginByDevice();
        }
    }
}
