/*
 * Handles the message sent once the group has been fetched. It compares the group's owner with the
 * current IM name, sets isOwner on a match and labels the exit button for either case.
 */
package app.cy.fufu.activity.message;

import android.os.Handler;
import android.os.Message;

class GroupOwnerHandler extends  Handler {
	final GroupDetailsActivity activity;

	GroupOwnerHandler(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.group.getOwner().equals(activity.imName)) {
			activity.isOwner = true;
			activity.exitButton.setText(2131165817);
		} else {
			activity.exitButton.setText(2131165818);
		}
	}
}
