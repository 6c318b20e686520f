/*
 * Single-method callback that receives one integer index from its caller.
 */
package app.cy.fufu.callback;

public interface IndexCallback {
	void onIndex(int index);
}
