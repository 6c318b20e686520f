/*
 * Caps the complaint content field at 20 characters. On each change, longer text is cut to its
 * first 20 characters, the cursor is kept inside the new text and a toast is shown.
 */
package app.cy.fufu.fragment.personal_center;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import app.cy.fufu.R;

class ComplainTextWatcher implements TextWatcher {
	final ComplainActivity activity;

	ComplainTextWatcher(ComplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		EditText editText = (EditText) activity.views
				.getView(R.id.demands_complain_content_id);
		Editable editable = editText.getText();
		if (editable.length() > 20) {

			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			//截取新字符串  
			String newStr = str.substring(0, 20);
			// If setting the text calls this watcher again, the text is now 20 characters, which
			// is within the limit, so that pass changes nothing.
			activity.views.setText(R.id.demands_complain_content_id,
					newStr);

			// The field is read again so that the cursor is placed on the text now shown.
			editText = (EditText) activity.views
					.getView(R.id.demands_complain_content_id);
			editable = editText.getText();

			//新字符串的长度  
			int newLen = editable.length();
			//旧光标位置超过字符串长度  
			if (selEndIndex > newLen) {
				// For example, 25 characters with the cursor at 25 becomes 20 characters with the
				// cursor at 20, while a cursor at 5 stays at 5.
				selEndIndex = editable.length();
			}
			//设置新光标所在的位置  
			Selection.setSelection(editable, selEndIndex);
			activity.showToast(R.string.content_exceed);
		}

	}
}
