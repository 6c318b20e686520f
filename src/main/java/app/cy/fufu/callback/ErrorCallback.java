package app.cy.fufu.callback;

/**
 * Signals failure without any error code or detail.
 */
public interface ErrorCallback {
	void onError();
}
