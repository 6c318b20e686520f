/*
 * Handles two broadcast actions for a BaseActivity. A location change is delivered to
 * onPostionLoaded at most once while postionValid is false. A repeat-login notice stores the
 * loginByOthers flag and then asks the activity to check for an account kick.
 */
package app.cy.fufu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cy.fufu.data.zxs.Postion;
import app.dravonia.utils.PropertyStore;

public class ActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    public ActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("app.cy.fufu.tasks.location.changed".equals(action)) {
            // Only the first location broadcast is used, because the flag is set before the
            // callback runs and later broadcasts return here.
            if (this.activity.postionValid) {
                return;
            }
            this.activity.postionValid = true;
            this.activity.onPostionLoaded((Postion) intent.getSerializableExtra("geo"));
        } else if (action.equals("app.cy.fufu.again_login")) {
            PropertyStore.getInstance(activity.getHostActivity()).putString2("loginByOthers", "true");
            activity.checkAccountKick();
        }
    }
}
