/*
 * Runnable that calls releaseCrash on the welcome activity, which logs the push registration
 * status.
 */
package app.cy.fufu.activity;

class PushStatusTask implements Runnable {
    final PushRegisterCallback callback;

    PushStatusTask(PushRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.releaseCrash();
    }
}
