/*
 * Passes a tapped row to the OptionDialog's PairCallback as its selectedIndex plus the row's
 * position tag, then dismisses.
 */
package app.cy.fufu.dialog;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
	final OptionDialog dialog;

	OptionClickListener(OptionDialog caller) {
		dialog = caller;
	}

	public void onClick(View view) {
		dialog.listener.onPair(dialog.selectedIndex, view.getTag().toString());
		dialog.dismiss();
	}
}
