package app.cy.fufu.activity.message;

import java.util.List;

import app.cy.fufu.data.message.GroupCallback;
import app.dravonia.utils.AppState;

class GroupDetailsCallback extends GroupCallback {
	final GroupDetailsActivity activity;

	GroupDetailsCallback(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadStart() {
		super.onLoadStart();
		activity.showLoading();
	}

	/**
	 * Any progress update already hides the loading indicator.
	 */
	@Override
	public void onLoadProgress(Integer progress) {
		super.onLoadProgress(progress);
		activity.dismissLoading();
	}

	/**
	 * The result is stored in the shared AppState.pending before the member list is told to
	 * refresh.
	 */
	@Override
	public void onLoadSuccess(List result) {
		super.onLoadSuccess(result);
		AppState.pending = result;
		activity.memberAdapter.notifyDataSetChanged();
		activity.dismissLoading();
	}

	/**
	 * Failure and completion each hide the loader and start a separate background thread.
	 */
	@Override
	public void onLoadFailure() {
		super.onLoadFailure();
		activity.dismissLoading();
		new Thread(new FinishChatOuterTask(this)).start();
	}

	@Override
	public void onLoadComplete() {
		super.onLoadComplete();
		activity.dismissLoading();
		new Thread(new FinishChatOuterTask2(this)).start();
	}
}
