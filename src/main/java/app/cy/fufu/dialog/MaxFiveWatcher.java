/*
 * Caps a field's number at 5 after each edit: empty text is left alone, any parse failure is
 * swallowed, and larger values are replaced by 5, so typing 12 leaves 5.
 */
package app.cy.fufu.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MaxFiveWatcher implements TextWatcher {

    final ConnectionSettingsDialog dialog;

    MaxFiveWatcher(ConnectionSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void afterTextChanged(Editable editable) {
        try {
            String text = editable.toString();
            boolean hasText;
            if (TextUtils.isEmpty(text)) {
                hasText = false;
            } else {
                hasText = true;
            }

            if (!hasText) {
                return;
            }

            String value = editable.toString();
            int number = Integer.parseInt(value);
            if (number > 5) {
                // Replacing the text fires afterTextChanged again, but 5 no longer exceeds the
                // cap, so it stops there.
                editable.replace(0, editable.length(), "5");
            }

            return;
        } catch (Exception e) {
            ;
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

}
