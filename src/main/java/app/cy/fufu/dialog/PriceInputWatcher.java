/*
 * Clamps the edited value into 0 to 100000 first, then, when inputFields[4] also holds a number,
 * lowers it to that end value minus one if it has reached or passed it.
 */
package app.cy.fufu.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the edited start value below inputFields[4] as the user types.
 */
class PriceInputWatcher implements TextWatcher {
    final ConnectionSettingsDialog owner;

    PriceInputWatcher(ConnectionSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            int age = Integer.parseInt(s.toString());
            if (age < 0) {
                // A negative value has its first two characters replaced by 0, so -5 becomes 0;
                // the rewrite re-enters this method, which sees 0 and leaves it.
                s.replace(0, 2, "0");
            } else if (age > 100000) {
                // 150000 becomes 100000.
                s.replace(0, s.length(), "100000");
            }

            try {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(owner.inputFields[4].getText().toString())) {
                    if (Integer.parseInt(s.toString()) >=
                            Integer.parseInt(owner.inputFields[4].getText().toString())) {
                        // Rewriting s calls afterTextChanged again, but the second pass sees a
                        // smaller value and stops. With end 100, typing 120 leaves 99.
                        s.replace(0, s.length(), String.valueOf(Integer.parseInt(owner.inputFields[4].getText().toString()) - 1));
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
