package app.cy.fufu.activity.personal_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Receives "app.cy.fufu.outLogin", sent once a log-in or registration has finished, and shows the
 * logout entry again when a user id is now stored.
 */
class LogoutReceiver extends BroadcastReceiver {
    final SettingsActivity activity;

    LogoutReceiver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "app.cy.fufu.outLogin".equals(intent.getAction())) {
            if (!TextUtils.isEmpty(activity.login.getUserId())) {
                activity.logoutView.setVisibility(View.VISIBLE);
            } else {
                activity.logoutView.setVisibility(View.GONE);
            }
        }
    }
}
