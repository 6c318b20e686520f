/*
 * Lets the keyboard's action key run the add-friend search. An unspecified or search action, or an
 * Enter key event, starts the activity's search and then hides the soft keyboard.
 */
package app.cy.fufu.activity.message;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddFriendEditorActionListener implements TextView.OnEditorActionListener {
	final AddFriendActivity activity;

	AddFriendEditorActionListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;  
		// The null check is needed because an editor action often arrives without a KeyEvent.
		// Returning true consumes the action; any other action falls through with false.
		if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
				|| actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		{
			activity.onSearchClicked();
			activity.hideSoftInput();
			handled = true;
		}
		return handled;
	}
}
