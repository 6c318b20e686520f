/*
 * Single-method callback that hands a String result, named json, to its receiver.
 */
package app.cy.fufu.callback;

public interface StringResultCallback {
	void onResult(String json);
}
