package app.cy.fufu.activity.personal_center;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the verification-code field. The code is checked only when the form is submitted
 * (submitBinding), so typing changes nothing here.
 */
class VerifyCodeTextWatcher implements TextWatcher {
	final ValidateUpdateActivity activity;

	VerifyCodeTextWatcher(ValidateUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
