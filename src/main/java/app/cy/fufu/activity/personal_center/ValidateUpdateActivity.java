/*
 * Screen that binds a phone number or email address to the account, chosen by the TYPE extra: 1 is
 * phone, anything else is email. The top-right button requests a verification code and then stays
 * disabled through a 60-second countdown. The bottom button submits the address and code for
 * binding. Both go through the base class's request, and replies come back to onResult under flag
 * 1 or 2. A successful bind updates the stored Login and returns the address without spaces as the
 * 'data' extra with RESULT_OK.
 */
package app.cy.fufu.activity.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ValidateUpdateActivity extends NetworkActivity implements
		View.OnClickListener, InputTextListener {

	/**
	 * Countdown length in milliseconds before another code can be requested.
	 */
	private static final int COUNTDOWN_MILLIS = 60000;
	ViewHolder formHolder;
	private int accountType;
	/**
	 * Prefilled address from the VALUE extra; it is never null after setup.
	 */
	private String initialValue = "";
	/**
	 * Start of the current countdown in epoch milliseconds; 0 means no countdown is running.
	 */
	private long lastSendTime;
	/**
	 * Posted every 450 ms by releaseCrash while a countdown runs.
	 */
	private Runnable countdownRunnable = new ValidateUpdateRefresher(this);
	private Handler handler = new Handler();

	/**
	 * @param flag
	 *            true为可点击状态，false为不可点击状态
	 */
	private void setSendButtonEnabled(boolean flag) {
		// Enabling re-attaches this activity as the click listener instead of calling
		// setClickable(true).
		if (flag) {

			formHolder.setOnClickListener(R.id.tv_right, this);
			formHolder.setBackgroundResource(R.id.tv_right,
					R.drawable.default_topbar_right_btn_selector);
			formHolder.setTextColorRes(R.id.tv_right, R.color.configWhite);
		} else {
			formHolder.setClickable(R.id.tv_right, false);
			formHolder.setBackgroundResource(R.id.tv_right,
					R.drawable.default_topbar_right_btn_disabled);
			formHolder.setTextColorRes(R.id.tv_right, R.color.personCenter4);
		}

	}

	/**
	 * @param inputString
	 * @return type为1 判断是否为手机号 type为2 为邮箱
	 */
	private boolean isValidInput(String inputString) {
		// Any accountType other than 1 or 2 fails every check.
		if (accountType == 1) {
			return StringUtil.getInstance().isMobile(inputString);
		} else if (accountType == 2) {
			return StringUtil.getInstance().isEmail(inputString);
		}
		return false;
	}

	/**
	 * One countdown tick. The first call records the start time and shows 60. Later calls show the
	 * whole seconds left, e.g. 12300 ms elapsed gives (60000 - 12300) / 1000 = 47. Once 60 s have
	 * passed, it clears lastSendTime, re-enables the button, restores its label and stops.
	 * Otherwise it disables the button and posts itself again.
	 */
	final void releaseCrash() {
		if (lastSendTime == 0) {
			lastSendTime = new Date().getTime();
			formHolder
					.setText(R.id.tv_right, getString(R.string.verify_countdown, "60"));
		} else {
			// Elapsed time is capped at COUNTDOWN_MILLIS, so the display never drops below 0 and
			// the equality test below can end the loop.
			int releasePause = (int) (new Date().getTime() - lastSendTime);
			if (releasePause > COUNTDOWN_MILLIS)
				releasePause = COUNTDOWN_MILLIS;
			formHolder.setText(
					R.id.tv_right,
					getString(R.string.verify_countdown,
							(COUNTDOWN_MILLIS - releasePause) / 1000 + ""));
			if (releasePause == COUNTDOWN_MILLIS) {
				lastSendTime = 0;
				setSendButtonEnabled(true);
				formHolder.setTextRes(R.id.tv_right, R.string.verify_button);
				return;
			}
		}
		setSendButtonEnabled(false);

		// 450 ms is under one second, so every displayed second gets refreshed at least once.
		handler.postDelayed(countdownRunnable, 450);

	}

	private void requestVerifyCode() {
		// The empty check comes first so that blank input gets its own message before the format
		// check.
		String inputString = formHolder.getText(R.id.et_phonenum);
		if (inputString.length() == 0) {

			showToast(accountType == 1 ? R.string.login_phone_null
					: R.string.login_email_null);
			return;
		}
		if (!isValidInput(inputString)) {

			showToast(accountType == 1 ? R.string.phone_form_error
					: R.string.email_form_error);
			return;
		}

		Map<String, String> paramMap = new HashMap<String, String>();
		if (accountType == 1) {

			// Runs of spaces are removed before the number is sent.
			paramMap.put("mobile", ""
                    + formHolder.getText(R.id.et_phonenum).replaceAll("[ ]+", ""));

		} else {

			paramMap.put("mailbox", ""
                    + formHolder.getText(R.id.et_phonenum).replaceAll("[ ]+", ""));
		}

		// Flag 1 marks the reply as a code request in onResult.
		request(1, true, "http://server.example/service_v/v1/getVerifyCode",
				paramMap, "");
	}

	private void submitBinding() {
		String inputString = formHolder.getText(R.id.et_phonenum);
		if (inputString.length() == 0) {

			showToast(accountType == 1 ? R.string.login_phone_null
					: R.string.login_email_null);
			return;
		}
		if (!isValidInput(inputString)) {

			showToast(accountType == 1 ? R.string.phone_form_error
					: R.string.email_form_error);
			return;
		}
		inputString = formHolder.getText(R.id.et_verify);
		if (inputString.length() == 0) {

			showToast(R.string.verify_code_null);
			return;
		}
		// The code must pass StringUtil's isPostalCode check; otherwise the format error is shown.
		if (StringUtil.getInstance().isPostalCode(inputString) == false) {

			showToast(R.string.verify_form_error);
			return;
		}
		String postURL;
		Map<String, String> paramMap = new HashMap<String, String>();
		if (accountType == 1) {
			postURL = "http://server.example/service_v/v1/bindPhone";
			paramMap.put("phone", ""
                    + formHolder.getText(R.id.et_phonenum).replaceAll("[ ]+", ""));

		} else {
			postURL = "http://server.example/service_v/v1/bindEmail";
			// The email is sent as typed, without the space removal done for phone numbers.
			paramMap.put("email", "" + formHolder.getText(R.id.et_phonenum));

		}
		paramMap.put("code", "" + formHolder.getText(R.id.et_verify));
		// Flag 2 routes the bind reply to the second branch of onResult.
		request(2, false, postURL, paramMap, true, "", new int[0]);

	}

	@Override
	public void onResult(int flag, boolean result, String replyContent,
			Throwable cause, boolean backData, Serializable requestCode) {
		AppLogger.logInfo("Content", replyContent);
		int replyFlag;
		// Code-request reply: succflag 0 under records starts the countdown. Any other value, a
		// missing records object or unparsable JSON ends in the failure toast, because the
		// exception is caught.
		if (flag == 1) {

			replyFlag = -1;
			try {
				JSONObject jsonObject = new JSONObject(replyContent);
				replyFlag = jsonObject.optJSONObject("records").optInt(
						"succflag", -1);
				if (replyFlag == 0) {
					if (accountType == 1) {
						showToast(R.string.verify_phone_sended);

					} else {
						showToast(R.string.verify_email_sended);

					}
					releaseCrash();
					return;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			showToast(R.string.verify_code_failed);
		} else if (flag == 2) {

			replyFlag = -1;
			try {
				JSONObject jsonObject = new JSONObject(replyContent);
				replyFlag = jsonObject.optJSONObject("records").optInt(
						"succflag", -1);
				// When checkLogin returns false, the method stops without any further toast.
				if (StringUtil.getInstance().checkLogin(this, replyFlag, null) == false)
					return;
				// Each known succflag code shows its own message and stops, and 0 means success.
				// Any other code, or an exception, ends with the bind-failed toast.
				if ((replyFlag == 35) || (replyFlag == 36)) {
					showToast(R.string.over_time_get_verify);
					return;
				}
				if (replyFlag == 38) {
					showToast(R.string.get_data_is_null);
					return;
				}
				if (replyFlag == 39) {
					showToast(R.string.verify_is_not_null);
					return;
				}
				if (replyFlag == 40) {
					if (accountType == 1) {
						showToast(R.string.phone_is_registed);

					} else {
						showToast(R.string.email_is_registed);

					}
					return;
				}
				if (replyFlag == 0) {
					Login login = Login.getInstance(this);
					if (accountType == 1) {

						// Login stores the raw field text with any spaces, while the result extra
						// below has the spaces removed.
						login.setPhone(formHolder.getText(R.id.et_phonenum));
						showToast(R.string.bind_phone_success);
					} else {
						login.setEmail(formHolder.getText(R.id.et_phonenum));
						showToast(R.string.bind_email_success);

					}
					Intent intent = new Intent();
					intent.putExtra(
							"data",
							formHolder.getText(R.id.et_phonenum).replaceAll(
									"[ ]+", ""));
					setResult(Activity.RESULT_OK, intent);
					finish();
					return;
				}

			} catch (Exception exception) {
				exception.printStackTrace();
			}
			if (accountType == 1) {
				showToast(R.string.bind_phone_failed);

			} else {
				showToast(R.string.bind_email_failed);
			}
		}
	}

	@Override
	public void onInputChanged(EditText editText, Editable editable) {
		// Only the address field changes the send button, which is enabled as soon as the text is
		// a valid phone number or email for the current type.
		if (R.id.et_phonenum == editText.getId()) {
			if (isValidInput(editable.toString())) {
				setSendButtonEnabled(true);

			} else {
				setSendButtonEnabled(false);

			}
		}
	}

	@Override
	public void registerCrashHandler() {
		// Reads the extras and wires the listeners. The text-change listener is attached before
		// the prefilled value is set.
		accountType = getIntent().getIntExtra("TYPE", 1);
		initialValue = getIntent().getStringExtra("VALUE");
		initialValue = (initialValue == null ? "" : initialValue);
		formHolder.setOnClickListener(R.id.back, this);
		formHolder.setImageResource(R.id.icon, R.drawable.edit_by_verify);
		formHolder.setOnClickListener(R.id.tv_right, this);
		formHolder.setOnClickListener(R.id.fast_register_bt, this);
		formHolder.bindTextChange(R.id.et_phonenum, this);
		formHolder.setText(R.id.et_phonenum, initialValue);
		EditText editText = (EditText) formHolder.findView(R.id.et_verify);
		editText.addTextChangedListener(new VerifyCodeTextWatcher(this));
		if (accountType == 1) {
			// 3 and 32 are Android's InputType TYPE_CLASS_PHONE and
			// TYPE_TEXT_VARIATION_EMAIL_ADDRESS values.
			formHolder.setInputType(R.id.et_phonenum, 3);
			formHolder.setHintRes(R.id.et_phonenum, R.string.phone_not_null);
			formHolder.setTextRes(R.id.title_name, R.string.mobile_bind);
		} else {
			formHolder.setInputType(R.id.et_phonenum, 32);
			formHolder.setHintRes(R.id.et_phonenum, R.string.email_not_null);
			formHolder.setTextRes(R.id.title_name, R.string.email_alter);
		}
		// The base setup runs after this class's own wiring.
		super.registerCrashHandler();
	}

	@Override
	public void initApplication() {
		super.initApplication();
	}

	@Override
	public void onClick(View view) {
		// The back button leaves, tv_right requests a code, and fast_register_bt submits the
		// binding.
		switch (view.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.tv_right:
			requestVerifyCode();
			break;
		case R.id.fast_register_bt:
			submitBinding();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// The layout must be inflated and wrapped in formHolder before registerCrashHandler, which
		// uses formHolder throughout.
		View layoutView = getLayoutInflater().inflate(
				R.layout.activity_validate_update, null);
		formHolder = new ViewHolder(layoutView);
		setContentView(layoutView);
		registerCrashHandler();
		initApplication();
	}

}
