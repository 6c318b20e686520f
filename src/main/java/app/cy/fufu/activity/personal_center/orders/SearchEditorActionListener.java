/*
 * Submits the order search from the keyboard of the search field.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final OrdersActivity activity;

	SearchEditorActionListener(OrdersActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// A keyboard search action, an Enter key event or IME_NULL each count as a submit;
		// returning true consumes the event, and false lets other actions through.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_NULL)) {
			// setSearchVisible hands the typed text to the list, then the keyboard is hidden.
			activity.setSearchVisible(true);
			activity.hideKeyboard();

			return true;
		}

		return false;
	}
}
