/*
 * Opens the home page of the tapped user. The click position indexes activity.friends, so that
 * list must match the adapter's rows. DefriendLoadCallback sets both from the same list.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;
import android.widget.AdapterView;

import app.cy.fufu.data.personal_center.Defriend;
import app.dravonia.utils.ActivityNavigator;

class DefriendItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final DefriendActivity activity;

    DefriendItemClickListener(DefriendActivity defriendactivity1)
    {
        activity = defriendactivity1;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ActivityNavigator.getInstance(activity.context).openUserHomeHere(activity.friends.get(i).getId());
    }
}
