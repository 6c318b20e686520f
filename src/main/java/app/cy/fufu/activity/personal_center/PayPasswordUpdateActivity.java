/*
 * Lets the user change the pay password through three digit-entry layouts for the current, new and
 * confirmation values. Tapping a layout calls showLoading with 3, 4 or 5, and onPasswordChanged
 * routes the entered digits back to the layout by that same id. The submit button runs
 * submitPasswordUpdate, which validates the entries, MD5-hashes the current and new values and
 * posts them under request flag 2. onResult reads the server's succflag to clear fields or close
 * the screen, and updates the locked flag, which releaseCrash turns into an enabled or disabled
 * submit button.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.PayPwdTextLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayPasswordUpdateActivity extends NetworkActivity implements View.OnClickListener{

	private ViewHolder views;
	private PayPwdTextLayout currentPwdLayout;
	private PayPwdTextLayout newPwdLayout;
	private PayPwdTextLayout confirmPwdLayout;
	
	private boolean enabled = true;
	private boolean pending = false;
	/**
	 * Set from server codes 15 and 47 in onResult, and read by releaseCrash to style the submit
	 * button; code 15 with attempts left sets it back to false.
	 */
	public boolean locked = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mView = getLayoutInflater().inflate(R.layout.activity_modify_payment_password, null);
		views = new ViewHolder(mView);
		setContentView(mView);
		
		findViews();
		setupListeners();
		initData();
	}

	private void findViews() {
		this.currentPwdLayout = (PayPwdTextLayout) views.findView(R.id.current_password_text);
		this.newPwdLayout = (PayPwdTextLayout) views.findView(R.id.new_password_text);
		this.confirmPwdLayout = (PayPwdTextLayout) views.findView(R.id.confirm_password_text);
	}

	private void setupListeners() {
		views.setImageResource(R.id.activity_title_back, R.drawable.traveler_navigation_back);
		views.setOnClickListener(R.id.activity_title_loop, this);
		views.setOnClickListener(R.id.modify_payment_password, this);
		views.setTextRes(R.id.activity_title, R.string.modify_pay_pwd_title);

		views.setOnClickListener(R.id.new_password_text, this);
		views.setOnClickListener(R.id.current_password_text, this);
		views.setOnClickListener(R.id.confirm_password_text, this);
	}

	/**
	 * locked starts false, so this first releaseCrash call leaves the submit button enabled and
	 * styled as active.
	 */
	private void initData() {
		releaseCrash();
	}


	private void submitPasswordUpdate() {
		Map<String, String> datas = new HashMap<String, String>();
		// Each layout's digits are joined into one string; checks run current, then new, then
		// confirm, and the first failure shows its toast and returns, so nothing is sent.
		String text = join(currentPwdLayout.getPwd(), "");
		if (text.length() == 0) {
			showToast(R.string.modify_pay_pwd_current_empty);
			return;
		}
		if (text.length() < 6) {
			showToast(R.string.modify_pay_pwd_current_wrong);
			return;
		}
		// Only MD5 hashes go into the request; the confirmation value is compared locally and
		// never sent.
		datas.put("password", Md5Util.md5(text));
		text = join(newPwdLayout.getPwd(), "");
		if (text.length() == 0) {
			showToast(R.string.modify_pay_pwd_new_empty);
			return;
		}
		if (text.length() < 6) {
			showToast(R.string.modify_pay_pwd_new_wrong);
			return;
		}
		datas.put("newpwd", Md5Util.md5(text));
		String again = join(confirmPwdLayout.getPwd(), "");
		if (again.length() == 0) {
			showToast(R.string.modify_pay_pwd_confirm_empty);
			return;
		}
		// text now holds the new password, so confirmation is compared with the new value, not the
		// current one; e.g. new 123456 with confirm 123465 shows the mismatch toast.
		if (!again.equals(text)) {
			showToast(R.string.modify_pay_pwd_twice_wrong);
			return;
		}
		// Flag 2 tags this request so its reply is handled in the flag == 2 branch of onResult.
		this.request(2, false, "https://api.example/service_v/v1/modifyPayPWD", datas, true, "", new int[0]);
	}

	@Override
	public void onResult(int flag, boolean result, String response, Throwable throwable, boolean successful, Serializable data) {
		AppLogger.logInfo("Content", response);
		if (flag == 1) {
			try {
				JSONObject obj = (new JSONObject(response)).optJSONObject("records");
				// A missing succflag defaults to -1 and counts as failure; only 0 shows the
				// success toast.
				if (obj.optInt("succflag", -1) == 0) {
					showToast(R.string.set_pay_pwd_success);
				} else {
					showToast(R.string.set_pay_pwd_failed);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (flag == 2) {
			try {
				JSONObject obj = (new JSONObject(response)).optJSONObject("records");
				int code = obj.optInt("succflag", -1);
				// When checkLogin returns false the method stops here, skipping every toast and
				// field reset below.
				if (!StringUtil.getInstance().checkLogin((BaseActivity) this, code, null)) {
					return;
				}
				if (code == 0) {
					showToast(R.string.modify_pay_pwd_success);
					onBackPressed();
					return;
				}
				if (code == 20) {
					showToast(R.string.modify_pay_pwd_wrong);
					this.newPwdLayout.setPwd("");
					this.confirmPwdLayout.setPwd("");
					return;
				}
				if (code == 15) {
					// wrong current password; the server reports how many attempts remain
					int cnt = obj.optInt("remainderCnt", 0);
					showToastText(getString(R.string.ecard_pd_error, "" + cnt));
					// A missing remainderCnt defaults to 0 and locks; e.g. 2 attempts left keeps
					// the button active, 0 disables it. Only the current-password field is cleared
					// so the user can retry it.
					this.locked = cnt > 0 ? false : true;
					releaseCrash();
					this.currentPwdLayout.setPwd("");
					return;
				}
				if (code == 47) {
					showToast(R.string.pay_pwd_locked_hint);
					this.locked = true;
					releaseCrash();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached for any succflag not handled above and for parse failures: new and confirm
			// are wiped and a generic failure toast is shown.
			this.newPwdLayout.setPwd("");
			this.confirmPwdLayout.setPwd("");
			showToast(R.string.modify_pay_pwd_failed);
		}
	}
	
	@Override
	public void onPasswordComplete(int id, String[] pwd) {
		super.onPasswordComplete(id, pwd);
	}

	@Override
	public void onPasswordChanged(int id, String[] pwdText, String[] pwdArray) {
		super.onPasswordChanged(id, pwdText, pwdArray);
		// Ids 3, 4 and 5 are the values onClick passes to showLoading for the current, new and
		// confirm layouts; any other id is ignored.
		if (id == 3) {
			this.currentPwdLayout.setPwd(pwdArray);
		} else if (id == 4) {
			newPwdLayout.setPwd(pwdArray);
		} else if (id == 5) {
			confirmPwdLayout.setPwd(pwdArray);
		}
	}

	// Enables the submit button, or disables it once the pay password is locked
	public void releaseCrash() {
		// Re-attaching the listener restores click handling after the locked branch has made the
		// button non-clickable.
		if (!this.locked) {
			views.setOnClickListener(R.id.modify_payment_password, this);
			views.setBackgroundResource(R.id.modify_payment_password, R.drawable.shape_account_action);
			views.setTextColorRes(R.id.modify_payment_password, R.color.common_white);
			return;
		}
		// The listener stays attached; non-clickability plus the greyed style are what block
		// further submits.
		views.setClickable(R.id.modify_payment_password, false);
		views.setBackgroundResource(R.id.modify_payment_password, R.drawable.shape_account_disable);
		views.setTextColorRes(R.id.modify_payment_password, R.color.common_gray_disable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_title_loop:
				onBackPressed();
				break;
			case R.id.modify_payment_password:
				submitPasswordUpdate();
				break;
			case R.id.new_password_text:
				showLoading(4);
				break;
			case R.id.confirm_password_text:
				showLoading(5);
				break;
			case R.id.current_password_text:
				showLoading(3);
				break;
		}
	}

}
