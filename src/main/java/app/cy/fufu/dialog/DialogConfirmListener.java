/*
 * On click, passes the owner's selectedDate and the picker's current date to the callback when one
 * is set, then dismisses the dialog in either case.
 */
package app.cy.fufu.dialog;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final WheelDateDialog owner;

    DialogConfirmListener(WheelDateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onDateRangeSelected(owner.selectedDate, owner.datePicker.getDate());
        }
        owner.dismiss();
    }
}
