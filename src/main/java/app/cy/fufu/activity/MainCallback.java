/*
 * Success callback that makes MainActivity refresh its secretary data; it has no failure path.
 */
package app.cy.fufu.activity;

import app.cy.fufu.callback.SuccessCallback;

class MainCallback implements SuccessCallback {
    final MainActivity activity;

    MainCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.refreshSecretary();
    }
}
