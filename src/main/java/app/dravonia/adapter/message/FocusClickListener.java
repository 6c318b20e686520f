/*
 * Click handler for a friend who is not yet followed. It shows the loading indicator, primes the
 * adapter's shared callback as a follow (typeCode 0) on this friend, and sends a follow request
 * for the id stored in the clicked view's tag.
 */
package app.dravonia.adapter.message;

import android.view.View;

import app.cy.fufu.data.message.NearbyFriends;

class FocusClickListener implements View.OnClickListener {
    final NearbyFriends friends;
    final NearbyFriendsAdapter adapter;

    FocusClickListener(NearbyFriendsAdapter nearbyAdapter, NearbyFriends nearbyFriends) {
        this.adapter = nearbyAdapter;
        this.friends = nearbyFriends;
    }

    @Override
    public void onClick(View v) {
        adapter.showProgress();
        String friendId = v.getTag().toString();
        // One callback instance serves every row, so it has to be primed right before each
        // request.
        adapter.focusCallback.typeCode = 0;
        adapter.focusCallback.data = friends;
        adapter.friendHelper.focusUser(friendId, adapter.focusCallback);
    }

}
