/*
 * Push registration callback that posts PushStatusTask to the welcome activity's handler; the
 * received token is not passed on.
 */
package app.cy.fufu.activity;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
    final WelcomeActivity activity;

    PushRegisterCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(final String token) {
        activity.handler.post(new PushStatusTask(this));
    }

}
