/*
 * Feeds a buddy-list fetch into the activity: it shows loading on start and hides it on error. On
 * success it replaces both the activity's buddies list and the static
 * BuddyListAdapter.sharedBuddies with the result. When typeIndex is 0 it then drops from the
 * activity list each buddy whose IM name matches a GroupDetails entry in AppState.pending, before
 * refreshing the adapter.
 */
package app.cy.fufu.activity.message;

import app.dravonia.adapter.message.BuddyListAdapter;
import app.cy.fufu.data.message.BuddyList;
import app.cy.fufu.data.message.MessageCallback;
import app.cy.fufu.data.message.GroupDetails;
import app.dravonia.utils.AppState;

import java.util.Iterator;
import java.util.List;

class BuddyListDataListener extends MessageCallback {
    final BuddyListActivity activity;

    BuddyListDataListener(BuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        BuddyListDataListener.this.activity.showLoading();
    }

    @Override
    public void onError(Integer progress) {
        super.onError(progress);
        // An error (a string resource id) only hides the loading indicator.
        BuddyListDataListener.this.activity.dismissLoading();
    }

    @Override
    public void onSuccess(List buddies) {
        super.onSuccess(buddies);
        Iterator groupIterator;
        Iterator buddyIterator;
        // Both lists are cleared before refilling, so repeated loads do not duplicate entries.
        if(!BuddyListDataListener.this.activity.buddies.isEmpty()) {
            BuddyListDataListener.this.activity.buddies.clear();
        }

        if(!BuddyListAdapter.sharedBuddies.isEmpty()) {
            BuddyListAdapter.sharedBuddies.clear();
        }

        BuddyListDataListener.this.activity.buddies.addAll(buddies);
        BuddyListAdapter.sharedBuddies.addAll(buddies);
        // Leave out buddies that are already group members
        if(BuddyListDataListener.this.activity.typeIndex == 0) {
            // The loop walks the incoming buddies but removes from the activity list, so it never
            // modifies the list it iterates. Example: with pending member alice and buddies alice
            // and bob, only bob is shown, while sharedBuddies still holds both.
            groupIterator = AppState.pending.iterator();

            while(groupIterator.hasNext()) {
                GroupDetails details = (GroupDetails)groupIterator.next();
                String imUsername = details.getImUsername();
                buddyIterator = buddies.iterator();

                while(buddyIterator.hasNext()) {
                    BuddyList buddy = (BuddyList)buddyIterator.next();
                    if(buddy.getImname().equals(imUsername)) {
                        BuddyListDataListener.this.activity.buddies.remove(buddy);
                    }
                }
            }
        }

        BuddyListDataListener.this.activity.buddyAdapter.notifyDataSetChanged();
        BuddyListDataListener.this.activity.dismissLoading();
    }


}
