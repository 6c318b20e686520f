/*
 * Handles the reply to the registration data submit. On success it marks the register state as
 * "true" and stores a PwdInfo with channel as the user name and an MD5 digest of location. It then
 * logs in with the same pair through the activity's loginListener with tag 0. On failure it hides
 * loading and shows a long toast only when the response contains "603".
 */
package app.cy.fufu.activity.personal_center;

import android.widget.Toast;

import app.cy.fufu.activity.personal_center.account.PwdInfo;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.AppState;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;

class RegisterSubmitCallback extends HttpCallback {
	final RegisterDataBindingActivity activity;

	RegisterSubmitCallback(RegisterDataBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String res) {
		super.onSuccess(res);
		AppLogger.logError("content", res);
		this.activity.activityStore.putString3(AppState.registerStateKey, "true");

		// 记录账号密码
		PwdInfo pwdInfo = new PwdInfo();
		pwdInfo.userName = this.activity.channel;
		pwdInfo.pwd = Md5Util.md5(this.activity.location);
		PropertyStore.getInstance(this.activity.getHostActivity()).putObject(PwdInfo.class.getName(), pwdInfo);
		// The login sends the same digest that was stored above, so the saved PwdInfo and the
		// login request match.
		Login.login(this.activity.getApplicationContext(), new RequestParams(this.activity.getApplicationContext())
				.put("username", this.activity.channel)
				.put("password", Md5Util.md5(this.activity.location)), this.activity.loginListener, 0);
	}

	@Override
	public void onFailure(Throwable t, String res) {
		super.onFailure(t, res);
		AppLogger.logError("content", res);
		this.activity.dismissLoading();

		// "603" matches anywhere in the response text, not only as a separate code.
		if (res.indexOf("603") != -1) {
			Toast.makeText(this.activity.context, 2131166389, Toast.LENGTH_LONG).show();
		}
	}
}
