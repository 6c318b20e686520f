/*
 * Closes the owning WheelDateDialog on click without calling its callback.
 */
package app.cy.fufu.dialog;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final WheelDateDialog owner;

    DialogCancelListener(WheelDateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
