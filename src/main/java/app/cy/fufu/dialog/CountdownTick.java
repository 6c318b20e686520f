/*
 * Decrements the dialog's shared countdown each second, re-posting itself while above zero, then
 * dismisses the dialog.
 */
package app.cy.fufu.dialog;

class CountdownTick implements Runnable {
	final CountdownDialog dialog;

	CountdownTick(CountdownDialog caller) {
		dialog = caller;
	}

	public void run() {
		dialog.countdown--;
		if (dialog.countdown > 0) {
			dialog.handler.postDelayed(dialog.tickTask, 1000);
		} else
			dialog.dismiss();
	}
}
