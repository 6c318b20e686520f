/*
 * Caps the edited number at 100000 after each change; ConnectionSettingsDialog attaches it to
 * inputFields[0]. Empty text is ignored, and text that does not parse as an int, such as letters
 * or digits beyond int range, stays as typed because the exception is swallowed.
 */
package app.cy.fufu.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

//弹出输入的筛选器
class MaxHundredThousandWatcher implements TextWatcher {

    final ConnectionSettingsDialog dialog;

    MaxHundredThousandWatcher(ConnectionSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void afterTextChanged(Editable editable) {
        boolean tooLarge;
        int number;
        try {
            String text = editable.toString();
            byte hasText;
            if (TextUtils.isEmpty(text)) {
                hasText = 0;
            } else {
                hasText = 1;
            }

            if (hasText != 0) {
                text = editable.toString();
                number = Integer.parseInt(text);
                byte overLimit;
                if (number > 100000) {
                    overLimit = 1;
                } else {
                    overLimit = 0;
                }

                if (overLimit != 0) {
                    tooLarge = true;
                } else {
                    tooLarge = false;
                }

                if (tooLarge) {
                    // 250000 becomes 100000; the replace re-enters this method, which then finds
                    // the value at the cap and stops.
                    editable.replace(0, editable.length(), "100000");
                }
            }
        } catch (Exception e) {
            ;
        }

    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

}
