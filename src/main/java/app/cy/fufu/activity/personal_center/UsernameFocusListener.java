/*
 * Checks the typed account with the server when the account field loses focus, unless codeVerified
 * is already set. Text that passes isValidAccount or isValidUserName is trimmed, Base64-encoded
 * and sent with type "1" through checkAccount with request type 0; any other text shows a long
 * toast. Gaining focus hides accountError.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AccountTypeUtils;
import app.dravonia.utils.Base64;

class UsernameFocusListener implements View.OnFocusChangeListener  {
	final RegisterActivity activity;

	UsernameFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// After RegisterCallback reports an accepted account, it sets codeVerified, and from then
		// on focus changes send no more requests.
		if (this.activity.codeVerified) {
			return;
		}else{
			if (!hasFocus) {
				EditText ed = (EditText) v;
				String code = ed.getText().toString().trim();
				if(AccountTypeUtils.isValidAccount(code) || AccountTypeUtils.isValidUserName(code)) {
					// chack str avaliable
					RequestParams params = new RequestParams(this.activity.activity)
							.put("type", "1")
							.put("value", Base64.encode(code))
							;
					this.activity.checkAccount(params, 0);

				} else {
					Toast.makeText(this.activity.activity, 2131165327, Toast.LENGTH_LONG).show();
				}
			} else {
				this.activity.accountError.setVisibility(View.GONE);
			}
		}
	}
}
