/*
 * Callback pair reporting whether the user confirmed or cancelled a prompt.
 */
package app.cy.fufu.dialog;

public interface ConfirmCallback
{
	public void onConfirm();
	public void onCancel();
}
