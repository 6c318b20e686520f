/*
 * Dismisses an OptionDialog when its backdrop list is tapped.
 */
package app.cy.fufu.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final OptionDialog dialog;

	DismissClickListener(OptionDialog caller) {
		dialog = caller;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
