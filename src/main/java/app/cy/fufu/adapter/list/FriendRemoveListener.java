/*
 * Removes one friend from FriendListAdapter when its right panel is clicked. The entry's IM name
 * goes to the adapter's callback, then the entry is dropped from the list and the adapter
 * refreshed. Entries with an empty IM name are left alone.
 */
package app.cy.fufu.adapter.list;

import android.view.View;

import app.cy.fufu.data.personal_center.Defriend;

class FriendRemoveListener implements View.OnClickListener {
    final FriendListAdapter owner;
    final int position;

    FriendRemoveListener(FriendListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!((Defriend) owner.friends.get(position)).getImname().isEmpty()) {
            owner.callback.onResult(((Defriend) owner.friends.get(position)).getImname());
            owner.friends.remove(position);
            owner.notifyDataSetChanged();
        }
    }
}
