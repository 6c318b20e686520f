/*
 * Click handler that closes the screen by finishing the activity held in the activity's self
 * field.
 */
package app.cy.fufu.activity.message;

import android.view.View;

class AddFriendBackListener implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendBackListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.self.finish();
    }
}
