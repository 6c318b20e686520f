/*
 * Handles the result of a follow or unfollow request from the nearby-friends list. The click
 * listeners set typeCode and data before each request; on success this flips that friend's
 * followed flag and redraws the list, and on either outcome it hides the loading indicator.
 */
package app.dravonia.adapter.message;

import app.cy.fufu.data.message.NearbyFriends;
import app.dravonia.utils.ActionCallback;

class FocusCallback extends ActionCallback {
    final NearbyFriendsAdapter adapter;

    FocusCallback(NearbyFriendsAdapter nearbyAdapter) {
        adapter = nearbyAdapter;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        // typeCode 0 means a follow was sent, so the flag becomes "1"; 1 means an unfollow, so it
        // becomes "0"; any other code leaves the flag unchanged.
        if (typeCode == 0) {
            ((NearbyFriends) data).setIsFocusedByMe("1");
        } else if (1 == typeCode) {
            ((NearbyFriends) data).setIsFocusedByMe("0");
        }
        adapter.hideProgress();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Integer errorCode) {
        super.onError(errorCode);
        adapter.hideProgress();
    }
}
