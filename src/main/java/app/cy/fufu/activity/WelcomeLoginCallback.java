/*
 * IM login callback for the welcome screen. Both outcomes continue with autoLogin, and a success
 * also queues WelcomeLoadGroupsTask on the UI thread. The failure code and message are ignored.
 */
package app.cy.fufu.activity;

import com.easemob.EMCallBack;

class WelcomeLoginCallback implements EMCallBack {
    final WelcomeActivity activity;

    WelcomeLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        activity.autoLogin();
    }

    @Override
    public void onProgress(int arg0, String status) {
    }

    @Override
    public void onSuccess() {
        this.activity.autoLogin();
        activity.runOnUiThread(new WelcomeLoadGroupsTask(this));
    }
}
