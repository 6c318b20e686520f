/*
 * Keeps a lower value between 15 and 50 and below inputFields[1]: after each edit it clamps the
 * number, then, if inputFields[1] is not empty, rewrites it to that upper value minus one when it
 * is not below it. Every exception, including a parse failure, is caught and leaves the text as it
 * stands at that point.
 */
package app.cy.fufu.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RangeWatcher implements TextWatcher {

    final ConnectionSettingsDialog dialog;

    RangeWatcher(ConnectionSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void afterTextChanged(Editable editable) {
        boolean notBelowUpper;
        boolean upperHasText;
        boolean hasText;
        boolean belowMinimum;
        int number;
        try {
            String text = editable.toString();
            if (TextUtils.isEmpty(text)) {
                hasText = false;
            } else {
                hasText = true;
            }

            if (hasText) {
                text = editable.toString();
                number = Integer.parseInt(text);
                // Values under 15 have their first two characters replaced by 15, so 12 becomes
                // 15; above 50 the whole text becomes 50, so 80 becomes 50.
                if (number < 15) {
                    belowMinimum = true;
                } else {
                    belowMinimum = false;
                }

                if (belowMinimum) {
                    editable.replace(0, 2, "15");
                } else if (number > 50) {
                    editable.replace(0, editable.length(), "50");
                }
            }

            // The text is read again because the clamp above may have changed it.
            text = editable.toString();
            if (TextUtils.isEmpty(text)) {
                hasText = false;
            } else {
                hasText = true;
            }

            if (hasText) {
                text = dialog.inputFields[1].getText().toString();
                if (TextUtils.isEmpty(text)) {
                    upperHasText = false;
                } else {
                    upperHasText = true;
                }

                if (upperHasText) {
                    String current = editable.toString();
                    number = Integer.parseInt(current);
                    String upperText = dialog.inputFields[1].getText().toString();
                    int upper = Integer.parseInt(upperText);
                    // Equal counts as too high: with an upper value of 30, typing 30 or 40 leaves
                    // 29.
                    if (number >= upper) {
                        notBelowUpper = true;
                    } else {
                        notBelowUpper = false;
                    }

                    if (notBelowUpper) {
                        String replacement = "" + (Integer.parseInt(dialog.inputFields[1].getText().toString()) - 1);
                        int length = editable.length();
                        editable.replace(0, length, replacement);
                    }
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
