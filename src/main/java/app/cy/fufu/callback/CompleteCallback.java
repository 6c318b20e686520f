/*
 * Single-method callback invoked with no arguments when some operation completes.
 */
package app.cy.fufu.callback;

public interface CompleteCallback {
	void onComplete();
}
