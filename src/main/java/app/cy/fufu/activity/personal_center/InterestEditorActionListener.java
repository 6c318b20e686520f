/*
 * Makes the keyboard's search action, a null IME action or an Enter key reload the interest list
 * and then run checkLogin2. It returns true only in those cases, so other actions keep their
 * default handling.
 */
package app.cy.fufu.activity.personal_center;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class InterestEditorActionListener implements TextView.OnEditorActionListener {
    final InterestActivity activity;

    InterestEditorActionListener(InterestActivity act) {
        activity = act;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // event is null for plain IME actions, so it is checked before reading its key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.reloadList();

            activity.checkLogin2();

            handled = true;
        }

        return handled;
    }
}
