/*
 * When a field loses focus, pushes inputFields[1] above inputFields[0]: if both hold numbers and
 * the first is not below the second, the second is set to the first plus one. Any exception, such
 * as text that fails to parse, is swallowed and leaves both fields as they were.
 */
package app.cy.fufu.dialog;

import android.text.TextUtils;
import android.view.View;

//Adjusting the numbers
class AutoIncrementFocusListener implements View.OnFocusChangeListener {

    final ConnectionSettingsDialog dialog;

    AutoIncrementFocusListener(ConnectionSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onFocusChange(View view, boolean hasFocus) {

        try {
            if (!hasFocus && !TextUtils.isEmpty(this.dialog.inputFields[0].getText().toString())
                    && !TextUtils.isEmpty(this.dialog.inputFields[1].getText().toString())
                    && Integer.parseInt(this.dialog.inputFields[0].getText().toString())
                    >= Integer.parseInt(this.dialog.inputFields[1].getText().toString())) {
                String lower = this.dialog.inputFields[0].getText().toString();
                // Replacing the whole string with the parsed value plus one just yields lower + 1
                // as text, so a lower of 30 with an upper of 25 sets the upper to 31.
                String upper = lower.replace(lower.substring(0, lower.length()), "" + (Integer.parseInt(lower) + 1));
                this.dialog.inputFields[1].setText(upper);
            }

        } catch (Exception e) {
            ;
        }

    }
}
