/*
 * IM login callback for the guide page. Whichever way the IM login ends, the activity still goes
 * on to loginByDevice, and a success also queues GuideLoadGroupsTask on the UI thread.
 */
package app.cy.fufu.activity;

import com.easemob.EMCallBack;

class GuideLoginCallback implements EMCallBack {
    final GuideLoginClickListener listener;

    GuideLoginCallback(GuideLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String s) {
        listener.activity.loginByDevice();
    }

    @Override
    public void onProgress(int arg0, String status) {
    }

    @Override
    public void onSuccess() {
        listener.activity.loginByDevice();
        listener.activity.runOnUiThread(new GuideLoadGroupsTask(this));
    }
}
