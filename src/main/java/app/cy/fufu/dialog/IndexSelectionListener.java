/*
 * Takes an option index picked in the drawer and, by GlobalState.stateFour (0 price, 1 service),
 * stores it in stateOne or stateTwo and shows its label. The drawers then close.
 */
package app.cy.fufu.dialog;

import app.cy.fufu.callback.ItemClickListener;
import app.dravonia.utils.GlobalState;

class IndexSelectionListener implements ItemClickListener {
	final ServiceFilterDialog dialog;

	IndexSelectionListener(ServiceFilterDialog caller) {
		dialog = caller;
	}

	@Override
	public void onClick(int index) {
		switch (GlobalState.stateFour) {
		case 0:
			GlobalState.stateOne = index;
			dialog.priceRangeLabel.setText(GlobalState.labels[index]);
			break;
		case 1:
			GlobalState.stateTwo = index;
			dialog.serviceRangeLabel.setText(GlobalState.labels[index]);
			break;
		}

		dialog.drawer.closeDrawers();
	}
}
