/*
 * Finishes LogInActivity's login after the chat sign-in. On error it ends loading and closes. On
 * success it loads groups and conversations, stores the account name, broadcasts
 * app.cy.fufu.outLogin, then closes.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;

import com.easemob.EMCallBack;

class ImLoginCallback implements EMCallBack {
    final LogInActivity activity;

    ImLoginCallback(LogInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String error) {
        this.activity.dismissLoading();
        this.activity.finish();
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        // runOnUiThread runs the task right away when already on the UI thread and queues it
        // otherwise.
        this.activity.runOnUiThread(new LoadConversationsTask(this));
        this.activity.preferences.putString3("login_account", this.activity.accountName);
        this.activity.sendBroadcast(new Intent("app.cy.fufu.outLogin"));
        this.activity.dismissLoading();
        this.activity.finish();
    }
}
