/*
 * Click handler that finishes the system message activity, closing the screen with no other work.
 */
package app.cy.fufu.activity.message;

import android.view.View;

class SystemMessageCloseListener implements View.OnClickListener {
    final SystemMessageActivity activity;

    SystemMessageCloseListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
