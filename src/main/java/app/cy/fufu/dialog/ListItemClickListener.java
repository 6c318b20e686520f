/*
 * On a list item click, dismisses the ListPickerDialog first and then, if a listener was set,
 * reports the clicked view and its position to it.
 */
package app.cy.fufu.dialog;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final ListPickerDialog dialog;

    ListItemClickListener(ListPickerDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView parent, View itemView, int pos, long row) {
        this.dialog.dismiss();
        if (this.dialog.pickListener != null) {
            this.dialog.pickListener.onItemPicked(itemView, pos);
        }

    }
}
