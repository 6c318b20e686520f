/*
 * Moves group-destroyed and user-removed events onto the chat activity's UI thread. The activity
 * field has no constructor and must be assigned before any event arrives.
 */
package app.cy.fufu.activity.message;

import app.cy.fufu.im.listener.GroupEventAdapter;

class GroupEventListener extends GroupEventAdapter {
	FufuSecretaryChatActivity activity;

	@Override
	public void onGroupDestroy(String groupId, String groupName)
	{
		activity.runOnUiThread(new GroupDestroyedRunnable(this, groupId));
	}

	@Override
	public void onUserRemoved(String groupId, String groupName)
	{
		activity.runOnUiThread(new UserRemovedRunnable(this, groupId));
	}
}
