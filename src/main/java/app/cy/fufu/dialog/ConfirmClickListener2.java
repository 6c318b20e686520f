/*
 * On tap, hands the TimeRangeDialog's selected range, picker data and current selection to its
 * callback if one is set, then dismisses the dialog whether or not a callback exists.
 */
package app.cy.fufu.dialog;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {

    final TimeRangeDialog dialog;

    ConfirmClickListener2(TimeRangeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onResult(this.dialog.selectedRange, this.dialog.picker.getData(),
                    this.dialog.getSelection());
        }
        this.dialog.dismiss();
    }
}
