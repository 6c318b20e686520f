/*
 * Runnable that puts the given members into the group named by activity.groupName through
 * EMGroupManager, choosing between a direct add and an invitation by the activity's isOwner flag.
 */
package app.cy.fufu.activity.message;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

class AddGroupMembersTask implements Runnable {
    final GroupDetailsActivity activity;
    final String[] members;

    AddGroupMembersTask(GroupDetailsActivity activity, String[] members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public void run() {
        try {
            // The owner adds members directly, everyone else sends invitations
            if(this.activity.isOwner) {
                EMGroupManager.getInstance().addUsersToGroup(this.activity.groupName, this.members);
            } else {
                EMGroupManager.getInstance().inviteUser(this.activity.groupName, this.members, null);
            }
        } catch (EaseMobException e) {
            // A failed call is only printed; the activity gets no notice, and no member is
            // reported as added or invited.
            e.printStackTrace();
        }

    }
}
