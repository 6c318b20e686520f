/*
 * Callback for a confirmed wheel selection: the earlier and current index, plus the chosen item.
 */
package app.cy.fufu.dialog;

public interface SelectionListener {

	public abstract void onSelected(int previousSelected, int currentSelected, Object selectedItem);

}
