/*
 * Runs on the UI thread after a group is destroyed. If that group is the one open in the chat
 * screen, it shows a toast, closes any open group details screen and finishes the chat screen.
 */
package app.cy.fufu.activity.message;

import android.widget.Toast;

class GroupDestroyedRunnable implements Runnable {
	final GroupEventListener owner;
	String message;
	final String groupId;

	GroupDestroyedRunnable(GroupEventListener owner, String groupId) {
		this.owner = owner;
		this.groupId = groupId;
		this.message = this.owner.activity.getResources().getString(2131166802);
	}

	@Override
	public void run() {
		if(FufuSecretaryChatActivity.toChatUsername.equals(this.groupId)) {
			Toast.makeText(this.owner.activity, this.message, Toast.LENGTH_SHORT).show();
			if(GroupDetailsActivity.instance != null)
				GroupDetailsActivity.instance.finish();
			this.owner.activity.finish();
		}
	}
}
