/*
 * Callback that receives a ProbeDialItem through onProbeItem.
 */
package app.cy.fufu.view;

public interface OnProbeItemListener {
	public void onProbeItem(ProbeDialItem item);
}
