/*
 * Single-method callback that receives one String of text.
 */
package app.cy.fufu.callback;

public interface TextCallback {
	void onText(String text);
}
