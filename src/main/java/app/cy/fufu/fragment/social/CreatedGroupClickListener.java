/*
 * Starts CreateGroupActivity from the created-groups tab with groupType 1 and request code 1; the
 * joined-groups listener does the same with groupType 0.
 */
package app.cy.fufu.fragment.social;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.activity.message.CreateGroupActivity;

class CreatedGroupClickListener implements View.OnClickListener {
    final CreatedGroupsFragment fragment;

    CreatedGroupClickListener(CreatedGroupsFragment createdGroupsFragment) {
        this.fragment = createdGroupsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivityForResult(new Intent(this.fragment.activity, CreateGroupActivity.class).putExtra("groupType", 1), 1);
    }
}
