/*
 * Opens the group chat for a row. GroupsAdapter attaches it to whole rows only where the join
 * button's tag holds the row position. It reads that position back, takes the Groups entry from
 * the adapter's list and passes the group id, IM group id and name to ActivityNavigator.
 */
package app.cy.fufu.adapter.city;

import android.view.View;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.data.probe.Groups;
import app.dravonia.utils.ActivityNavigator;

class GroupDetailClickListener implements android.view.View.OnClickListener {
	final GroupsAdapter adapter;

	GroupDetailClickListener(GroupsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		TextView joinButton = (TextView) view
				.findViewById(R.id.tv_item_button);
		int position = Integer.parseInt(joinButton.getTag().toString());
		Groups group = (Groups) adapter.groups.get(position);
		String groupId = group.getGroupId();
		String groupName = group.getGroupName();
		String imId = group.getImGroupId();

		ActivityNavigator.getInstance(adapter.activity).openGroupChat(
				groupId, imId, groupName);
	}
}
