/*
 * After a completion event, rebuilds the static selectedNames collection from the IM names of
 * buddies in AppState.items and shows the selection count through the selected_friends string.
 */
package app.cy.fufu.activity.message;

import app.cy.fufu.R;
import app.cy.fufu.callback.CompleteCallback;
import app.cy.fufu.data.message.BuddyList;
import app.dravonia.utils.AppState;

import java.util.Iterator;

class BuddyListRefreshListener implements CompleteCallback {
    final BuddyListActivity activity;

    BuddyListRefreshListener(BuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Cleared first, so names of buddies no longer selected do not linger.
        BuddyListActivity.selectedNames.clear();
        Iterator iterator = AppState.items.iterator();

        while(iterator.hasNext()) {
            BuddyList buddy = (BuddyList)iterator.next();
            BuddyListActivity.selectedNames.add(buddy.getImname());
        }

        // The count comes from AppState.items; three selected buddies, for example, put 3 into the
        // string's placeholder.
        BuddyListRefreshListener.this.activity.countView.setText(BuddyListRefreshListener.this.activity.getString(R.string.selected_friends, new Object[]{Integer.valueOf(AppState.items.size())}));
    }


}
