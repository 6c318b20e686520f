/*
 * Closes its TimeRangeDialog on tap without calling the result callback, unlike
 * ConfirmClickListener2.
 */
package app.cy.fufu.dialog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final TimeRangeDialog dialog;

    DismissClickListener2(TimeRangeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
