/*
 * Starts CreateGroupActivity from the joined-groups tab with groupType 0 and request code 1; the
 * created-groups listener passes groupType 1 instead.
 */
package app.cy.fufu.fragment.social;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.activity.message.CreateGroupActivity;

class JoinedGroupClickListener implements View.OnClickListener {
    final JoinedGroupsFragment fragment;

    JoinedGroupClickListener(JoinedGroupsFragment joinedGroupsFragment) {
        this.fragment = joinedGroupsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivityForResult(new Intent(this.fragment.activity, CreateGroupActivity.class).putExtra("groupType", 0), 1);
    }
}
