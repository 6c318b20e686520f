/*
 * When a start-price field loses focus, finds its end field through endByStart using the field's
 * tag. If both hold text and start is larger, end is set to start plus one; for example start 120
 * and end 100 make end 121.
 */
package app.cy.fufu.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class StartPriceFocusListener implements View.OnFocusChangeListener {
	final ServiceFilterDialog dialog;

	StartPriceFocusListener(ServiceFilterDialog caller) {
		dialog = caller;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String tag = v.getTag().toString();
			EditText endPriceEdit = (EditText) dialog.endByStart.get(tag);
			String startPrice = ((EditText) v).getText().toString();
			String endPrice = endPriceEdit.getText().toString();
			if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
				int s = Integer.parseInt(startPrice);
				int e = Integer.parseInt(endPrice);
				if (s > e)
					endPriceEdit.setText(String.valueOf(++s));
			}
		}
	}
}
