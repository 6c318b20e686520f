/*
 * When an end-price field loses focus, finds its start field through the dialog's startByEnd map,
 * keyed by the field's tag. If both hold text and start exceeds end, end is rewritten as start
 * plus one.
 */
package app.cy.fufu.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class EndPriceFocusListener implements View.OnFocusChangeListener {
	final ServiceFilterDialog dialog;

	EndPriceFocusListener(ServiceFilterDialog caller) {
		dialog = caller;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String tag = v.getTag().toString();
			EditText startPriceEdit = (EditText) dialog.startByEnd.get(tag);
			EditText endPriceEdit = (EditText) v;
			String startPrice = startPriceEdit.getText().toString();
			String endPrice = endPriceEdit.getText().toString();
			if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
				int s = Integer.parseInt(startPrice);
				int e = Integer.parseInt(endPrice);
				// Example: start 80 and end 50 sets end to 81; equal values are left alone.
				if (s > e)
					endPriceEdit.setText(String.valueOf(++s));
			}
		}
	}
}
