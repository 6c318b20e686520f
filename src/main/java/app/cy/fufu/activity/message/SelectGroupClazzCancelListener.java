/*
 * Click handler that closes the selection screen by finishing the activity without calling
 * finishWithResult.
 */
package app.cy.fufu.activity.message;

import android.view.View;

class SelectGroupClazzCancelListener implements View.OnClickListener {
    final SelectGroupClazzActivity activity;

    SelectGroupClazzCancelListener(SelectGroupClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
