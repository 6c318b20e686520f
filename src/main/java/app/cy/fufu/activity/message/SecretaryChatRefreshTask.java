/*
 * Runnable that asks the activity's chat adapter to refresh its content.
 */
package app.cy.fufu.activity.message;

class SecretaryChatRefreshTask implements Runnable {
    final FufuSecretaryChatActivity activity;

    SecretaryChatRefreshTask(FufuSecretaryChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adapter.refresh();
    }
}
