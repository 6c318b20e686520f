/*
 * Click handler for a WheelPickerDialog's cancel button: it closes the dialog without calling its
 * SelectionListener.
 */
package app.cy.fufu.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WheelPickerDialog dialog;

    CancelClickListener(WheelPickerDialog wheelPickerDialog) {
        this.dialog = wheelPickerDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
