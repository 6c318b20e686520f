/*
 * IM login callback for MainActivity. A failure calls onImLoginFailed. A success queues
 * MainLoadGroupsTask on the UI thread and then refreshes the unread count right away.
 */
package app.cy.fufu.activity;

import com.easemob.EMCallBack;

class MainLoginCallback implements EMCallBack {
    final MainActivity activity;

    MainLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int arg0, String status) {
        activity.onImLoginFailed();
    }

    @Override
    public void onProgress(int arg0, String arg1) {
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new MainLoadGroupsTask(this));
        activity.refreshUnread();
    }
}
