/*
 * Receives the clicked row view and its position from ListPickerDialog after the dialog closes.
 */
package app.cy.fufu.dialog;

import android.view.View;

public interface OnItemPickListener {

    void onItemPicked(View view, int position);

}
