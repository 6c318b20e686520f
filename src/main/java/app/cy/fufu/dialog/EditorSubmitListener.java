/*
 * Editor action listener for an InputDialog's text field: the keyboard's search action submits the
 * field text through InputDialog.submit, and other actions do nothing.
 */
package app.cy.fufu.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorSubmitListener implements TextView.OnEditorActionListener {
    final InputDialog dialog;

    EditorSubmitListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String nick = v.getText().toString();
        // Both paths return false, so the editor's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // submit checks for empty text itself and shows a toast instead of calling back.
            this.dialog.submit(nick);
            return false;
        }
        return false;
    }
}
