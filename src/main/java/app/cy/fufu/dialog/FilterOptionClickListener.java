/*
 * Applies a pick from the drawer grid: GlobalState.stateFour decides whether pos becomes the range
 * index (0) or the period index (1), and the matching label is shown. Any other value changes
 * nothing, and the drawers close in every case.
 */
package app.cy.fufu.dialog;

import app.cy.fufu.callback.ItemClickListener;
import app.dravonia.utils.GlobalState;

class FilterOptionClickListener implements ItemClickListener {
    final DemandFilterDialog owner;

    FilterOptionClickListener(DemandFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int pos) {
        switch (GlobalState.stateFour) {
            case 0:
                GlobalState.stateOne = pos;
                owner.rangeView.setText(GlobalState.labels[pos]);
                break;
            case 1:
                GlobalState.stateTwo = pos;
                owner.periodView.setText(GlobalState.labels[pos]);
                break;
        }
        owner.drawerLayout.closeDrawers();
    }
}
