/*
 * Posts FinishChatInnerTask to the callback activity's UI thread, so the finishing can be
 * triggered from any thread.
 */
package app.cy.fufu.activity.message;

class FinishChatOuterTask implements Runnable {
    final GroupDetailsCallback parent;

    FinishChatOuterTask(GroupDetailsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.runOnUiThread(new FinishChatInnerTask(this));
    }
}
