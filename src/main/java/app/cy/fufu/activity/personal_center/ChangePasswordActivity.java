/*
 * Lets the user change the account password after confirming a verification code sent to the
 * account's phone or email. initViews reads the AccountInfo passed under the intent extra "data",
 * picks the contact channel and wires the clicks. The verify button calls requestVerifyCode
 * (request id 1) and the submit button calls submitPasswordChange (request id 2); onResult tells
 * the two replies apart by that id. isPhoneMode and accountType are shared by every step: they
 * choose which contact value is sent and whether the channel may be switched. After a successful
 * change the hashed new password is saved through PropertyStore and the screen closes.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.account.PwdInfo;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.SmsCodeTimer;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 更改密码界面
 */
public class ChangePasswordActivity extends NetworkActivity implements View.OnClickListener{

	private ViewHolder viewFinder;
	private AccountInSecurityActivity.AccountInfo accountInfo;

	/**
	 * Countdown bound to the verify-code button; started only after a code is reported sent, and
	 * stopped in onDestroy.
	 */
	private SmsCodeTimer loadingDialog4;
	private boolean isPhoneMode = true; // 到底是邮箱方式还是手机号码方式
	private int accountType = 0;  // 账号类型，0-空，1-手机，2-邮箱，3-手机和邮箱
	private boolean unused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root_view = getLayoutInflater().inflate(R.layout.activity_change_password, null);
		viewFinder = new ViewHolder(root_view);
		setContentView(root_view);

		releaseCrash();
		initViews();
		initData();
	}

	private void releaseCrash() {
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		// The caller must supply an AccountInfo under "data". Phone takes priority over email:
		// with both set the screen starts in phone mode with accountType 3, phone only gives 1,
		// email only gives 2 with phone mode off, and neither gives 0, which blocks both requests.
		accountInfo = (AccountInSecurityActivity.AccountInfo) getIntent().getSerializableExtra("data");
		if (accountInfo.phone != null && accountInfo.phone.length() > 0) {
			isPhoneMode = true;
			accountType = accountInfo.email != null && accountInfo.email.length() > 0 ? 3 : 1;
		} else if (accountInfo.email != null && accountInfo.email.length() > 0) {
			isPhoneMode = false;
			accountType = 2;
		} else {
			accountType = 0;
		}
		// Runs after the mode is chosen so the switch label and the code hint match it.
		updateInputHints();

		viewFinder.setImageResource(R.id.backImageView, R.drawable.back_general_gray);
		viewFinder.setOnClickListener(R.id.backLayout, this);
		viewFinder.setOnClickListener(R.id.submitTextView, this);
		viewFinder.setOnClickListener(R.id.vertifyTextView, this);
		viewFinder.setTextRes(R.id.titleTextView, R.string.title_manage_passwd);
		viewFinder.setOnClickListener(R.id.switchTypeLayout, this);

		loadingDialog4 = new SmsCodeTimer(null,this, viewFinder.findView(R.id.vertifyTextView), 0, this);
	}

	private void initData(){

	}

	/**
	 * 提交
	 */
	private void submitPasswordChange() {
		// Checks run in screen order and stop at the first failure with a toast, so nothing is
		// sent until every field passes.
		if (accountType == 0) {
			showToast(R.string.error_account_unset);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		String verifyCode = viewFinder.getText(R.id.verifcationCodeEditText);
		if (verifyCode.length() == 0) {
			showToast(R.string.warning_vertifycode_empty);
			return;
		} else {
			boolean vcrt = StringUtil.getInstance().isVerifyCode(verifyCode);
			if(!vcrt){
				showToast(R.string.verify_code_invalid);
				return;
			}
			params.put("code", verifyCode);
		}
		String oldPwd = viewFinder.getText(R.id.passwordEditText);
		{
			if (oldPwd.length() == 0) {
				showToast(R.string.please_enter_password_hint);
				return;
			} else if (oldPwd.length() < 6) {
				showToast(R.string.warning_old_password_too_short);
				return;
			}
			// Old and new passwords leave the device only as MD5 hashes.
			params.put("password", Md5Util.md5(oldPwd));
		}

		String newPwd = viewFinder.getText(R.id.newPasswordEditText);
		if (newPwd.length() == 0) {
			showToast(R.string.enter_new_pwd_hint);
			return;
		} else if (newPwd.length() < 6) {
			showToast(R.string.warning_new_password_too_short);
			return;
		}
		String newPwdAgain = viewFinder.getText(R.id.newPasswordConfirmEditText);
		if (newPwdAgain.length() == 0) {
			showToast(R.string.enter_new_pwd_again_hint);
			return;
		} else if (!newPwdAgain.equals(newPwd)) {
			showToast(R.string.new_pwd_not_match_hint);
			return;
		}
		params.put("newpwd", Md5Util.md5(newPwd));

		// The username comes from the current mode, so it matches the channel used by
		// requestVerifyCode only if the mode was not toggled in between.
		if (isPhoneMode) {
			params.put("username", accountInfo.phone);
		} else {
			params.put("username", accountInfo.email);
		}

		// Request id 2 routes the reply to the password-change branch of onResult.
		request(2, false, "http://service.example/service_v/v1/modifyPWD", params, true, "");

	}

	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {
		if (accountType == 0) {
			showToast(R.string.error_account_unset);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// Phone mode sends the number under "mobile"; email mode sends the address under
		// "mailbox".
		if (isPhoneMode) {
			params.put("mobile", accountInfo.phone);
		} else {
			params.put("mailbox", accountInfo.email);
		}
		// Request id 1 routes the reply to the verify-code branch of onResult.
		request(1, true, "http://service.example/service_v/v1/getVerifyCode", params, "");

	}

	private void updateInputHints() {
		if (isPhoneMode) {
			viewFinder.setTextRes(R.id.switchTypeTextView, R.string.switch_to_email_mode);
			viewFinder.setHint(R.id.verifcationCodeEditText, R.string.please_enter_vertifycode_hint_phone);
		} else {
			viewFinder.setTextRes(R.id.switchTypeTextView, R.string.switch_to_phone_mode);
			viewFinder.setHint(R.id.verifcationCodeEditText, R.string.please_enter_vertifycode_hint);
		}
	}

	@Override
	public void onResult(int reqId, boolean result, String content, Throwable exp, boolean fromCache, Serializable extraData) {

		AppLogger.logInfo("Content", "" + content);
		// Both replies carry a "records" object whose "succflag" is 0 on success. A missing flag
		// defaults to -1, and a missing "records" object throws inside the try, which ends in the
		// failure toast.
		if (reqId == 1) {
			try {
				JSONObject responseContent = new JSONObject(content);
				responseContent = responseContent.optJSONObject("records");
				boolean ok = responseContent.optInt("succflag", -1) == 0;
				if (ok) {
					if (isPhoneMode) {
						showToast(R.string.vertifycode_send_to_phone);
					} else {
						showToast(R.string.vertifycode_send_to_email);
					}
					// The countdown starts only on success, so it never runs when sending fails.
					loadingDialog4.start();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(R.string.vertifycode_sending_failed);
		} else if (reqId == 2) {
			try {
				JSONObject responseContent = new JSONObject(content);
				responseContent = responseContent.optJSONObject("records");

				int flag = responseContent.optInt("succflag", -1);
				// checkResultFlag decides first; when it returns false the reply is dropped here
				// without any of the toasts below.
				if (!StringUtil.getInstance().checkResultFlag(this, flag, null)) {
					return;
				}
				if (flag == 0) {
					PwdInfo basicInfo = new PwdInfo();
					// Reads the new-password field again, so the stored hash equals the sent
					// "newpwd" only while the field is unchanged since submitting.
					basicInfo.pwd = Md5Util.md5(viewFinder.getText(R.id.newPasswordEditText));
					PropertyStore.getInstance(getHostActivity()).putObject("app.cy.fufu.activity.personal_center.account.PwdInfo", basicInfo);
					showToast(R.string.change_password_successful);
					onBackPressed();
				} else if (flag == 35) {
					showToast(R.string.error_modify_pwd_the_same);
				} else if (flag == 36) {
					showToast(R.string.error_modify_pwd_too_recent);
				} else if (flag == 48) {
					showToast(R.string.error_password_wrong);
					viewFinder.setText(R.id.passwordEditText, "");
				} else if (20 == flag) {
					showToast(R.string.warning_pwd_format_error);
					viewFinder.setText(R.id.newPasswordEditText, "");
					viewFinder.setText(R.id.newPasswordConfirmEditText, "");
				}else
				{
					showToast(R.string.warning_please_change_pwd);
				}

			} catch (Exception e) {
				e.printStackTrace();
				showToast(R.string.warning_please_change_pwd);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			onBackPressed();
			break;
		case R.id.submitTextView:
			submitPasswordChange();
			break;
		case R.id.vertifyTextView:
			requestVerifyCode();
			break;
		case R.id.switchTypeLayout:
			// Switching is allowed only when both phone and email exist (accountType 3); otherwise
			// the click is ignored.
			if (accountType != 3) {
				break;
			}
			isPhoneMode = !isPhoneMode;
			updateInputHints();
		}
	}

	@Override
	protected void onDestroy() {
		// loadingDialog4 is always set by onCreate through initViews, so it is non-null here.
		loadingDialog4.stop();
		super.onDestroy();
	}
}
