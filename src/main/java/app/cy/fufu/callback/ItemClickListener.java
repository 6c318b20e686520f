/*
 * Single-method listener that receives the integer position of a clicked item.
 */
package app.cy.fufu.callback;

public interface ItemClickListener {
	void onClick(int position);
}
