package app.cy.fufu.callback;

/**
 * Signals that a dialog's choice was confirmed; it carries no detail.
 */
public interface ErrorCallback {
	void onConfirm();
}
