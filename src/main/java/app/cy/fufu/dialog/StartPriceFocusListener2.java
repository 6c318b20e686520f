/*
 * When a start price input loses focus, finds its end partner through startToEndInput. If both
 * hold text and the start is greater, the end is replaced; for example, start 80 with end 60 makes
 * the end 81.
 */
package app.cy.fufu.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class StartPriceFocusListener2 implements View.OnFocusChangeListener {
    final DemandFilterDialog owner;

    StartPriceFocusListener2(DemandFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String tag = v.getTag().toString();
            EditText rightInput = (EditText) owner.startToEndInput.get(tag);
            String startAgeStr = ((EditText) v).getText().toString();
            String endAgeStr = rightInput.getText().toString();

            if (!TextUtils.isEmpty(startAgeStr) && !TextUtils.isEmpty(endAgeStr)) {
                int startValue = Integer.parseInt(startAgeStr);
                // Equal values pass unchanged, as does a pair with either side empty.
                if (startValue > Integer.parseInt(endAgeStr)) {
                     startValue ++;
                    rightInput.setText(String.valueOf(startValue));
                }
            }
        }
    }
}
