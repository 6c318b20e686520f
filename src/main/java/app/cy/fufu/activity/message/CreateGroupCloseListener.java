/*
 * Click handler that finishes its activity, closing the screen with whatever result was last set.
 */
package app.cy.fufu.activity.message;

import android.view.View;

class CreateGroupCloseListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    CreateGroupCloseListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
