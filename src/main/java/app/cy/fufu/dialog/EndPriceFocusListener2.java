/*
 * When an end price input loses focus, looks up its start partner through endToStartInput. If both
 * hold text and the start is greater than the end, the end is set to the start plus one.
 */
package app.cy.fufu.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class EndPriceFocusListener2 implements View.OnFocusChangeListener {
    final DemandFilterDialog owner;

    EndPriceFocusListener2(DemandFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String tag = v.getTag().toString();
            EditText leftInput = (EditText) owner.endToStartInput.get(tag);
            EditText currentInput = (EditText) v;
            String startAgeStr = leftInput.getText().toString();
            String endAgeStr = currentInput.getText().toString();

            if (!TextUtils.isEmpty(startAgeStr) && !TextUtils.isEmpty(endAgeStr)) {
                int startValue = Integer.parseInt(startAgeStr);
                // For example, start 50 with end 30 turns the end into 51, while equal values are
                // left alone.
                if (startValue > Integer.parseInt(endAgeStr)) {
                    startValue ++;
                    currentInput.setText(String.valueOf(startValue));
                }
            }
        }
    }
}
