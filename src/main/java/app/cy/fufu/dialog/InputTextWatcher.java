package app.cy.fufu.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the field holds text and hides it once the field is empty.
 */
class InputTextWatcher implements TextWatcher {
    final InputDialog dialog;

    InputTextWatcher(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            dialog.clearAllView.setVisibility(View.VISIBLE);
        } else {
            dialog.clearAllView.setVisibility(View.GONE);
        }
    }
}
