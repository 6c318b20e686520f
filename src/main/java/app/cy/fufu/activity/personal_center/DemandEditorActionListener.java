/*
 * Turns a submit from the search field into a keyboard hide plus a fragment refresh on
 * MineDemandsActivity.
 */
package app.cy.fufu.activity.personal_center;

import android.view.KeyEvent;
import android.widget.TextView;

class DemandEditorActionListener implements TextView.OnEditorActionListener {

	final MineDemandsActivity activity;

	DemandEditorActionListener(MineDemandsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
								  KeyEvent keyEvent) {
		boolean mechanics;
		// IME action 0 (IME_NULL), 3 (IME_ACTION_SEARCH) or an Enter key event (key code 66)
		// counts as submit and returns true to consume it. Other actions return false and get
		// default handling.
		if ((actionId == 0) || (actionId == 3)
				|| ((keyEvent != null) && (keyEvent.getKeyCode() == 66))) {
			activity.hideKeyboard();
			activity.notifyFragment();
			mechanics = true;
		} else {
			mechanics = false;
		}
		return mechanics;
	}

}
