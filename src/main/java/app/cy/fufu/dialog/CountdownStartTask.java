/*
 * Delays the first countdown tick of a CountdownDialog by one second.
 */
package app.cy.fufu.dialog;

class CountdownStartTask implements Runnable {
	final CountdownDialog dialog;

	CountdownStartTask(CountdownDialog caller) {
		dialog = caller;
	}

	public void run() {
		dialog.handler.postDelayed(dialog.tickTask, 1000);
	}
}
