/*
 * No-argument callback; ChatInfo stores one of these as its listener.
 */
package app.cy.fufu.callback;

public interface SuccessCallback {

	void onSuccess();
}
