/*
 * Background task that fetches the group from the server by the activity's groupName and stores it
 * on the activity. On failure it only logs the exception and sends no message.
 */
package app.cy.fufu.activity.message;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class GroupFetchRunnable implements Runnable {
	final GroupDetailsActivity activity;

	GroupFetchRunnable(GroupDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			this.activity.group = EMGroupManager.getInstance().getGroupFromServer(this.activity.groupName);
			// The group is stored before message 0 is sent, so the handler that receives the
			// message sees the fetched group.
			this.activity.handler.sendEmptyMessage(0);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}
}
