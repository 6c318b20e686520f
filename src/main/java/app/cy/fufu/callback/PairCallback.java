/*
 * Single-method callback that receives an int and a String together.
 */
package app.cy.fufu.callback;

public interface PairCallback {
	void onPair(int first, String second);
}
