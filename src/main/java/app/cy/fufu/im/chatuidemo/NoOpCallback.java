/*
 * Implements SuccessCallback with an onSuccess that does nothing, so passing it means no follow-up
 * runs.
 */
package app.cy.fufu.im.chatuidemo;

import app.cy.fufu.callback.SuccessCallback;

class NoOpCallback implements SuccessCallback {
    final DemoHelper helper;

    NoOpCallback(DemoHelper helper){
        this.helper = helper;
    }

    @Override
    public void onSuccess() {

    }
}
