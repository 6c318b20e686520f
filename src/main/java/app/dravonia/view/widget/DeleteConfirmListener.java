/*
 * Callback through which DeletePopup reports each cancel, confirm or display event for a request.
 */
package app.dravonia.view.widget;

public interface DeleteConfirmListener {
	// confirnType 0,取消;1，确定;2，显示
	public void onDeleteConfirm(int requestId, int deleteType);
}
