/*
 * Handles a tap on a drawer list row by marking that row checked, setting the owner dialog's title
 * to the matching GlobalState.labels entry, and closing the drawer. The position must lie within
 * the labels array currently in use.
 */
package app.cy.fufu.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.dravonia.utils.GlobalState;

class DrawerItemClickListener3 implements AdapterView.OnItemClickListener {
    final DemandFilterDialog owner;

    DrawerItemClickListener3(DemandFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // update selected item and title, then close the drawer
        owner.drawerList.setItemChecked(position, true);
        owner.setTitle(GlobalState.labels[position]);
        owner.drawerLayout.closeDrawer(owner.drawerList);
    }
}
