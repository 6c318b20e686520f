/*
 * Applies the result of loading the blocked-user list to DefriendActivity. On success it stores
 * the list in friends, hides the empty view, shows the list and installs a new FriendListAdapter
 * over that same list. onDone makes the empty view visible.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import java.util.List;

import app.cy.fufu.adapter.list.FriendListAdapter;
import app.cy.fufu.data.personal_center.DefriendListener;

class DefriendLoadCallback extends DefriendListener
{
    final DefriendActivity activity;

    DefriendLoadCallback(DefriendActivity defriendactivity1)
    {
        activity = defriendactivity1;
    }

    @Override
    public void onDone()
    {
        super.onDone();
        activity.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Integer integer)
    {
        super.onError(integer);
    }

    @Override
    public void onSuccess(List list)
    {
        super.onSuccess(list);
        // friends is stored before the adapter is built, so item clicks index the same list the
        // adapter shows.
        activity.friends = list;
        activity.emptyView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        FriendListAdapter friendadapter = new FriendListAdapter(activity.context, list, activity);
        activity.friendAdapter = friendadapter;
        activity.listView.setAdapter(activity.friendAdapter);
    }
}
