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
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	/**
	 * An error (a string resource id) only hides the loading indicator.
	 */
	@Override
	public void onError(Integer progress) {
		super.onError(progress);
		activity.dismissLoading();
	}

	/**
	 * The result is stored in the shared AppState.pending before the member list is told to
	 * refresh.
	 */
	@Override
	public void onMembersLoaded(List result) {
		super.onMembersLoaded(result);
		AppState.pending = result;
		activity.memberAdapter.notifyDataSetChanged();
		activity.dismissLoading();
	}

	/**
	 * Leaving and dissolving the group each hide the loader and start a separate background thread.
	 */
	@Override
	public void onSignOutSuccess() {
		super.onSignOutSuccess();
		activity.dismissLoading();
		new Thread(new FinishChatOuterTask(this)).start();
	}

	@Override
	public void onDissolutionSuccess() {
		super.onDissolutionSuccess();
		activity.dismissLoading();
		new Thread(new FinishChatOuterTask2(this)).start();
	}
}
