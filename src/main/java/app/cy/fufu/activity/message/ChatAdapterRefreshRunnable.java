/*
 * Runnable that tells the chat activity's message adapter to refresh, so the refresh can be posted
 * to run later.
 */
package app.cy.fufu.activity.message;

class ChatAdapterRefreshRunnable implements Runnable {
	final FufuSecretaryChatActivity activity;

	ChatAdapterRefreshRunnable(FufuSecretaryChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.refresh();
	}
}
