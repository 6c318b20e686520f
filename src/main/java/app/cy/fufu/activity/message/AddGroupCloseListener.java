/*
 * Click handler that simply finishes its activity, closing the screen without setting a result
 * here.
 */
package app.cy.fufu.activity.message;

import android.view.View;

class AddGroupCloseListener implements View.OnClickListener {
    final AddGroupActivity activity;

    AddGroupCloseListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
