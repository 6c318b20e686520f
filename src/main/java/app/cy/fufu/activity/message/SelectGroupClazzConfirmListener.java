/*
 * Confirm click: finishWithResult runs first, so anything it sets, such as a result, is in place
 * before finish closes the activity.
 */
package app.cy.fufu.activity.message;

import android.view.View;

class SelectGroupClazzConfirmListener implements View.OnClickListener {
    final SelectGroupClazzActivity activity;

    SelectGroupClazzConfirmListener(SelectGroupClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishWithResult();
        this.activity.finish();
    }
}
