/*
 * Handles a drawer row tap in ServiceFilterDialog: checks the row, sets the dialog title from
 * GlobalState.labels at that position, then closes the drawer.
 */
package app.cy.fufu.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.dravonia.utils.GlobalState;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	final ServiceFilterDialog dialog;

	DrawerItemClickListener(ServiceFilterDialog caller) {
		dialog = caller;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		dialog.drawerList.setItemChecked(position, true);
		dialog.setTitle(GlobalState.labels[position]);
		dialog.drawer.closeDrawer(dialog.drawerList);
	}
}
