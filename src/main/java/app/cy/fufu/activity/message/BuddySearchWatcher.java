package app.cy.fufu.activity.message;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the buddy list by nickname as the search text changes; empty text shows every buddy.
 */
class BuddySearchWatcher implements TextWatcher {
    final BuddyListActivity activity;

    BuddySearchWatcher(BuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.buddyAdapter.filter(s.toString());
    }
}
