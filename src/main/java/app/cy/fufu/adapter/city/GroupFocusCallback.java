/*
 * Completes join requests for GroupsAdapter. On success it hides loading, sets the stored group's
 * status to "1" and redraws the list so the button shows as pending; on error it hides loading
 * first.
 */
package app.cy.fufu.adapter.city;

import app.cy.fufu.data.probe.Groups;
import app.dravonia.utils.ActionCallback;

class GroupFocusCallback extends ActionCallback {

	final GroupsAdapter adapter;

	GroupFocusCallback(GroupsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess() {
		super.onSuccess();
		adapter.hideLoading();

		((Groups) this.data).setStatus("1");

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(Integer error) {
		adapter.hideLoading();
		super.onError(error);
	}

}
