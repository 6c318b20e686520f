/*
 * Completes a logout request for SettingsActivity. On success it logs the response and stores
 * doOutLogin as "true". It then clears the saved login data, logs out of the Easemob chat manager,
 * rechecks the login state, clears AppState.flagOne, hides the logout view and calls back(1). A
 * failure only reaches the base callback, so local state is left untouched.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import com.easemob.chat.EMChatManager;

import app.cy.fufu.http.HttpCallback;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.AppState;
import app.dravonia.utils.PropertyStore;

class LogoutCallback2 extends HttpCallback
{
    final SettingsActivity activity;

    LogoutCallback2(SettingsActivity settingsactivity1)
    {
        activity = settingsactivity1;
    }

    @Override
    public void onSuccess(String s)
    {
        super.onSuccess(s);
        AppLogger.logInfo("Content", (new StringBuilder()).append("").append(s).toString());
        PropertyStore.getInstance(activity.getHostActivity()).putString2("doOutLogin", "true");
        activity.login.clearSp(activity.activity);
        EMChatManager.getInstance().logout();
        activity.checkLogin();
        AppState.flagOne = false;
        activity.logoutView.setVisibility(View.GONE);
        activity.back(1);
    }

    @Override
    public void onFailure(Throwable throwable, String s)
    {
        super.onFailure(throwable, s);
    }
}
