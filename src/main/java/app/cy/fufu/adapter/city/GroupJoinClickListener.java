/*
 * Sends a join request for one group after checkLogin passes. It shows loading, reads the group id
 * from the button's tag, stores typeCode 0 and this group in the shared callback, then calls
 * joinGroup.
 */
package app.cy.fufu.adapter.city;

import android.view.View;
import android.widget.TextView;

import app.cy.fufu.data.probe.Groups;

class GroupJoinClickListener implements View.OnClickListener {
	final GroupsAdapter adapter;
	final Groups group;

	GroupJoinClickListener(GroupsAdapter adapter, Groups group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		if (adapter.checkLogin(adapter.activity)) {
			adapter.showLoading();
			TextView button = (TextView) v;
			String groupId = v.getTag().toString();
			adapter.focusCallback.typeCode = 0;
			adapter.focusCallback.data = group;
			adapter.helper.joinGroup(groupId, adapter.focusCallback);
		}

	}

}
