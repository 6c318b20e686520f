/*
 * Opens the home page of the tapped nearby user. The user's id is read from NearbyFriendsAdapter's
 * static friendsList by position, not from the AdapterView, and the fragment's activity is the
 * context.
 */
package app.cy.fufu.fragment.social;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.dravonia.adapter.message.NearbyFriendsAdapter;
import app.cy.fufu.data.message.NearbyFriends;
import app.dravonia.utils.ActivityNavigator;

class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    final NearbyFriendsFragment fragment;

    NearbyItemClickListener(NearbyFriendsFragment nearbyFriendsFragment) {
        this.fragment = nearbyFriendsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes friendsList directly, so tapping the third row reads index 2.
        ActivityNavigator.getInstance((Context) this.fragment.activity).openUserHomeHere(((NearbyFriends) NearbyFriendsAdapter.friendsList.get(i)).getId());
    }
}
