/*
 * Optional icon and button labels for DeletePopup.setParams; zero or null fields are skipped.
 */
package app.dravonia.view.widget;

public class DeletePopupParams {
	public int iconResId;
	public String deleteText;
	public String confirmText;
	public String cancelText;
}
