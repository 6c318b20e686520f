/*
 * Click handler for a friend who is already followed. It shows the loading indicator, primes the
 * shared callback as an unfollow (typeCode 1) on this friend, and sends an unfollow request for
 * the id in the view's tag.
 */
package app.dravonia.adapter.message;

import android.view.View;

import app.cy.fufu.data.message.NearbyFriends;

class UnfocusClickListener implements View.OnClickListener {
    final NearbyFriends friends;
    final NearbyFriendsAdapter adapter;

    UnfocusClickListener(NearbyFriendsAdapter nearbyAdapter, NearbyFriends nearbyFriends) {
        this.adapter = nearbyAdapter;
        this.friends = nearbyFriends;
    }

    @Override
    public void onClick(View v) {
        this.adapter.showProgress();
        // The adapter sets this tag to the friend id when it binds the row.
        String id = v.getTag().toString();
        this.adapter.focusCallback.typeCode = 1;
        adapter.focusCallback.data = friends;
        this.adapter.friendHelper.unfocusUser(id,
                this.adapter.focusCallback);
    }
}
