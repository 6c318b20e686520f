/*
 * Runs when a field's focus changes and, on focus loss, raises the end value to start plus one
 * whenever start is not below end; ConnectionSettingsDialog sets it as the focus listener of
 * inputFields[0].
 */
package app.cy.fufu.dialog;

import android.text.TextUtils;
import android.view.View;

/**
 * Keeps inputFields[4] above inputFields[3] when focus leaves. If either value fails to parse,
 * both fields stay unchanged.
 */
class PriceEndFocusListener implements View.OnFocusChangeListener {
    final ConnectionSettingsDialog owner;

    PriceEndFocusListener(ConnectionSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            // Gaining focus or an empty field skips the check; equal values also count as too low,
            // so start 40 and end 40 make end 41.
            if (!hasFocus && !TextUtils.isEmpty(owner.inputFields[3].getText().toString()) &&
                    !TextUtils.isEmpty(owner.inputFields[4].getText().toString())) {
                if (Integer.parseInt(owner.inputFields[3].getText().toString())
                        >= Integer.parseInt(owner.inputFields[4].getText().toString())) {
                    String startAge = owner.inputFields[3].getText().toString();
                    // Replacing the whole string just yields start plus one, so start 50 and end
                    // 40 make end 51.
                    String startAgeAdded = startAge.replace(startAge.substring(0, startAge.length()),
                            String.valueOf(Integer.parseInt(startAge) + 1));
                    owner.inputFields[4].setText(startAgeAdded);
                }
            }
        } catch (Exception e) {

        }
    }
}
