/*
 * Applies a drawer pick to ConnectionSettingsDialog: GlobalState.stateFour, set by the row tap
 * that opened the drawer, decides which of stateOne, stateTwo or stateThree takes the position and
 * which row's text shows GlobalState.labels at that position; then all drawers close. Any other
 * stateFour value only closes the drawers.
 */
package app.cy.fufu.dialog;

import app.cy.fufu.callback.ItemClickListener;
import app.dravonia.utils.GlobalState;

class SelectionListener2 implements ItemClickListener {

    final ConnectionSettingsDialog dialog;

    SelectionListener2(ConnectionSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }


    public void onClick(int position) {
        switch (GlobalState.stateFour) {
            case 0:
                GlobalState.stateOne = position;
                this.dialog.firstValueText.setText(GlobalState.labels[position]);
                break;
            case 1:
                GlobalState.stateTwo = position;
                this.dialog.secondValueText.setText(GlobalState.labels[position]);
                break;
            case 2:
                GlobalState.stateThree = position;
                this.dialog.thirdValueText.setText(GlobalState.labels[position]);
                break;
            default:
                break;
        }

        this.dialog.drawer.closeDrawers();
    }
}
