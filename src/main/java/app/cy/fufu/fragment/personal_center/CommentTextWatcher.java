package app.cy.fufu.fragment.personal_center;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the "length / max" tip under the comment box whenever its text changes.
 */
class CommentTextWatcher implements TextWatcher {
	final CommentActivity activity;

	CommentTextWatcher(CommentActivity activity) {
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
		activity.updateWordCount();
	}
}
