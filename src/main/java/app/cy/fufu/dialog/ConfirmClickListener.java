/*
 * Click handler for a WheelPickerDialog's confirm button: it reports the selection to the dialog's
 * listener, if one is set, then dismisses the dialog.
 */
package app.cy.fufu.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final WheelPickerDialog dialog;

    ConfirmClickListener(WheelPickerDialog wheelPickerDialog) {
        this.dialog = wheelPickerDialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            // Passes the index recorded in onCreate, the picker's current index, and the item at
            // that current index.
            this.dialog.listener.onSelected(this.dialog.selectedIndex, this.dialog.picker.getData(), this.dialog.getSelectedItem());
        }
        this.dialog.dismiss();
    }
}
