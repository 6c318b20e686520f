/*
 * Handles a direct item click in the drawer list: marks the row checked, sets the dialog's title
 * to the matching entry of GlobalState.labels, and closes the drawer; position must be within
 * labels.
 */
package app.cy.fufu.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.dravonia.utils.GlobalState;

class DrawerItemClickListener2 implements AdapterView.OnItemClickListener {

    final ConnectionSettingsDialog dialog;

    DrawerItemClickListener2(ConnectionSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }


    public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        this.dialog.drawerList.setItemChecked(position, true);
        this.dialog.setTitle(GlobalState.labels[position]);
        this.dialog.drawer.closeDrawer(this.dialog.drawerList);
    }
}
