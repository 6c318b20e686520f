/*
 * Editor action listener that runs the friend search when the user submits the text field.
 */
package app.cy.fufu.activity.message;

import android.view.KeyEvent;
import android.widget.TextView;

class FriendsSearchActionListener implements TextView.OnEditorActionListener {
    final FriendsListActivity activity;

    FriendsSearchActionListener(FriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled;
        // Search on IME action 0 or 3, or when Enter (key code 66) is pressed
        if(actionId == 0 || actionId == 3 || event != null && event.getKeyCode() == 66) {
            this.activity.performSearch();
            this.activity.searchFriends();
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
