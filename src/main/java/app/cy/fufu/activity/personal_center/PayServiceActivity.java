/*
 * Shows a service order's charges and lets the buyer pay what is outstanding, optionally adding a
 * tip typed into a money field. onCreate calls registerCrashHandler, whose releaseCrash reads the
 * intent extras, sets up the title bar and buttons, shows a first balance and requests pay
 * parameters under flag 1; initApplication then loads the end-reason list. The flag 1 reply fills
 * the shared info object and refreshOrderView redraws every amount from it. On submit, if prepaid
 * money covers the total, the pay password is collected and requestPrePay sends it under flag 2;
 * otherwise the payment list opens with the remaining sum.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ArraySettingUtil;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayServiceActivity extends NetworkActivity implements View.OnClickListener, InputTextListener {

	private ViewHolder views;
	private ServiceStartActivity.ServiceStartInfo info;
	/**
	 * From the "force" extra; when true the back arrow is hidden and onBackPressed does nothing,
	 * so leaving relies on the success branch of onResult, which calls super.onBackPressed
	 * directly.
	 */
	private boolean forced;
	private boolean fromDetail;
	private PaySuccessReceiver receiver2;
	/**
	 * Configured end reasons from an array resource, loaded by initApplication and scanned by
	 * resolveReason.
	 */
	private List<ServiceEndReasonInfo> endReasons;
	private int remainderCount = 0;
	/**
	 * Set by server code 47; once true, the pay button shows the locked toast instead of
	 * submitting for the rest of this screen's life.
	 */
	private boolean blocked = false;

	private void showBalance(int attr) {
		// A negative amount is shown by its absolute value under the other title; e.g. -300
		// displays 300 with money_balance_lack, while 300 displays 300 with money_balance.
		if (attr < 0) {
			attr = -attr;
			views.setTextRes(R.id.balance_title, R.string.money_balance_lack);
		} else {
			views.setTextRes(R.id.balance_title, R.string.money_balance);
		}
		// Index 0 feeds the yuan-formatted text and index 1 the separate cent view.
		String[] moneyArray = StringUtil.getInstance().splitPrice(attr);
		this.views.setText(R.id.payable_balance_unit, this.getString(R.string.money_yuan, moneyArray[0]));
		this.views.setText(R.id.payable_balance_cent, moneyArray[1]);
	}

	private void requestPrePay(int attr, String pwd) {
		Map<String, String> datas = new HashMap<String, String>();
		datas.put("orderId", this.info.orderId);
		// The tip goes as a plain integer and the password only as its MD5 hash; the tip is also
		// handed to request as the extra data value.
		datas.put("tip", attr + "");
		datas.put("pwd", "" + Md5Util.md5("" + pwd));
		request(2, false, "https://api.example/service_v/v1/prePayMoneyPay", datas,
				true, Integer.valueOf(attr), null);
	}

	private String resolveReason(String name) {
		for (int cloudAI = 0; cloudAI < this.endReasons.size(); cloudAI++) {
			ServiceEndReasonInfo each = endReasons.get(cloudAI);
			// Returns the matched value itself, so the result equals name when a configured reason
			// has that value; otherwise getDefaultString supplies a fallback from a null input.
			if (each.getValue().equals(name)) {
				return each.getValue();
			}
		}
		return StringUtil.getInstance().getDefaultString(this.getHostActivity(), null);
	}

	private String twoDigits(int cloudAI) {
		// Pads single digits for the timer, e.g. 7 becomes "07" and 12 stays "12".
		if (cloudAI < 10) {
			return "0" + cloudAI;
		}
		return "" + cloudAI;
	}

	private void releaseCrash() {
		this.forced = this.getIntent().getBooleanExtra("force", false);
		this.fromDetail = this.getIntent().getBooleanExtra("fromDetail", false);
		if (this.forced) {
			this.views.setVisibility(R.id.activity_title_loop, View.INVISIBLE);
			this.views.setClickable(R.id.activity_title_loop, false);
		} else {
			views.setImageResource(R.id.activity_title_back, R.drawable.traveler_navigation_back);
			views.setOnClickListener(R.id.activity_title_loop, this);
		}
		views.setOnClickListener(R.id.pay_contact_to_seller, this);
		this.info = (ServiceStartActivity.ServiceStartInfo) getIntent().getSerializableExtra("data");
		// Without a "data" extra a fixed order is built with id "4", price 200 and priceType 0, so
		// the code below never sees a null info.
		if (info == null) {
			info = new ServiceStartActivity.ServiceStartInfo();
			info.orderId = "4";
			info.price = 200;
			info.priceType = 0;
		}
		receiver2 = new PaySuccessReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("app.cy.fufu.activity.personal_center.PayListActivity.pay_success");

		views.setText(R.id.pay_money_title, getString(R.string.pay_price_hint, StringUtil.getInstance().formatPrice(this.info.price), this.info.priceType == 1 ? getString(R.string.money_update_per_hour) : getString(R.string.money_update_per_minute)));
		views.setVisibility(R.id.degradation_list_banner, View.GONE);
		views.setVisibility(R.id.pay_only_record_incrementing, View.GONE);
		views.setVisibility(R.id.pay_reduced_money, View.GONE);
		views.setVisibility(R.id.payment_input_select, View.GONE);
		views.setVisibility(R.id.payment_input_toPay, View.GONE);
		views.setVisibility(R.id.payment_input_hasPay, View.VISIBLE);
		views.setVisibility(R.id.payable_balance_hint_layout, View.VISIBLE);
		views.setOnClickListener(R.id.payment_input_hasPay, this);
		views.setTextRes(R.id.activity_title, R.string.pay_service_title);
		// This first balance uses only intent data; the flag 1 reply later overwrites these fields
		// and redraws.
		this.showBalance(this.info.cost + this.info.fixMoney - this.info.prePayMoney);
		views.bindTextChange(R.id.pay_paid_money, this);
		// Must follow the info setup above, because its orderId goes into the request.
		requestPayParams();
	}

	private void requestPayParams() {
		Map<String, String> datas = new HashMap<String, String>();
		datas.put("orderId", info.orderId);
		datas.put("type", "1");
		this.request(1, true, "https://api.example/service_v/v1/getParamsBeforePay", datas, "");
	}

	private void loadEndReasons() {
		this.endReasons = ArraySettingUtil.loadSettings(this, R.array.function_setting_end_reason, ServiceEndReasonInfo.class);
	}

	private void submitPayment() {
		int attr = 0;
		// An empty field means a tip of 0; non-empty text must parse to a non-negative amount, or
		// the toast shows and nothing is paid.
		if (this.views.getText(R.id.pay_paid_money).length() > 0) {
			try {
				attr = StringUtil.getInstance().toCents(views.getText(R.id.pay_paid_money));
				if (attr < 0) {
					showToast(R.string.pay_negative);
					return;
				}
			} catch (Exception cloudAI) {
				showToast(R.string.pay_negative);
				return;
			}
		}
		// Worked case: cost 1000, fixMoney 200, tip 0 and prePayMoney 1500 give -300, so the
		// password path runs; with prePayMoney 800 the result is 400 and the payment list opens
		// for 400.
		int remaining = this.info.cost + this.info.fixMoney + attr;
		remaining -= this.info.prePayMoney;
		// nothing left to pay beyond the prepaid money: confirm with the pay password only
		if (remaining <= 0) {
			// onPasswordComplete passes its id to requestPrePay as the tip, so the id must carry
			// this amount through the password step.
			showLoading(attr);
			logEvent("doPayService");
			return;
		}
		HashMap<String, Object> datas = new HashMap<String, Object>();
		datas.put("fee", attr);
		datas.put("fromDetail", this.fromDetail);
		datas.put("orderId", "" + this.info.orderId);
		ActivityNavigator.getInstance((Context) this).openPaymentList(remaining, 2, datas);
	}

	private void refreshOrderView() {
		views.setText(R.id.pay_money_title, getString(R.string.pay_price_hint, StringUtil.getInstance().formatPrice(this.info.price), this.info.priceType == 1 ? getString(R.string.money_update_per_hour) : getString(R.string.money_update_per_minute)));
		int attr = this.info.cost;
		String[] attrs = StringUtil.getInstance().splitPrice(attr);
		this.views.setText(R.id.payable_cost_unit, attrs[0]);
		this.views.setText(R.id.payable_cost_cent, attrs[1]);
		views.setText(R.id.payable_reduced_money, StringUtil.getInstance().formatPrice(this.info.fixMoney));
		this.showBalance(this.info.cost + this.info.fixMoney - this.info.prePayMoney);
		attrs = StringUtil.getInstance().splitPrice(this.info.prePayMoney);
		views.setText(R.id.pay_has_paid_money_unit, this.getString(R.string.money_yuan, attrs[0]));
		views.setText(R.id.pay_has_paid_money_cent, attrs[1]);
		this.views.setText(R.id.pay_total_mount, StringUtil.getInstance().formatPrice(this.info.cost + this.info.fixMoney));
		this.views.setText(R.id.pay_reason_text, this.resolveReason(this.info.fixReason));
		// during is held in milliseconds, since onResult multiplies the server's seconds by 1000;
		// e.g. 3725 s gives 1 h, 2 min, 5 s, shown as 01:02:05, and 100 hours or more print with
		// three digits.
		long duration = this.info.during / 1000L;
		int hours = (int) (duration / 3600L);
		int minutes = (int) (duration % 3600L / 60L);
		int seconds = (int) (duration % 3600L % 60L);
		String hourString = this.twoDigits(hours);
		String minuteString = this.twoDigits(minutes);
		String secondString = this.twoDigits(seconds);
		views.setText(R.id.pay_count_timer, hourString + ":" + minuteString + ":" + secondString);
	}

	@Override
	public void onResult(int flag, boolean result, String response, Throwable throwable, boolean successful, Serializable data) {
		super.onResult(flag, result, response, throwable, successful, data);
		AppLogger.logInfo("Content", response);
		int code;
		if (flag == 1) {
			try {
				JSONObject obj = (new JSONObject(response)).optJSONObject("records");
				code = obj.optInt("succflag", -1);
				// A false checkLogin return ends handling with no toast and no navigation.
				if (!StringUtil.getInstance().checkLogin((BaseActivity) this, code, null)) {
					return;
				}
				if (code == 0) {
					this.info.cost = obj.optInt("payMoney", 0);
					this.info.fixMoney = obj.optInt("fixMoney", 0);
					// For priceType 1 the price is replaced by buyout and labelled per hour; any
					// other type is labelled per minute.
					this.info.price = obj.optInt("price");
					this.info.priceType = obj.optInt("priceType");
					if (this.info.priceType == 1) {
						this.info.price = obj.optInt("buyout", 0);
					}
					this.info.seller = StringUtil.getInstance().getStringOr(obj.optString("seller"), null);
					this.info.fixReason = StringUtil.getInstance().getDefaultString(this.getHostActivity(), obj.optString("fixReason"));
					this.info.during = obj.optLong("during") * 1000;
					this.info.prePayMoney = obj.optInt("prePayMoney");
					// refreshOrderView calls resolveReason, which reads endReasons, so the list
					// loaded in initApplication must exist by the time this reply arrives.
					this.refreshOrderView();
					return;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Any non-zero succflag or parse failure ends here; onBackPressed leaves only when not
			// forced.
			showToast(R.string.function_setting_error);
			this.onBackPressed();
		} else {
			if (2 == flag) {
				try {
					JSONObject obj = (new JSONObject(response)).optJSONObject("records");
					code = obj.optInt("succflag", -1);
					if (!StringUtil.getInstance().checkLogin((BaseActivity) this, code, null)) {
						return;
					}
					if (code == 0) {
						showToast(R.string.pay_service_success);
						logEvent("successfullyPayService");
						// super.onBackPressed bypasses this class's forced check, so a successful
						// payment closes the screen even when forced.
						super.onBackPressed();
						return;
					}
					if (code == 54) {
						showToast(R.string.pay_over_max);
						return;
					}
					if (code == 15) {
						// Remaining password attempts from the server, a missing value read as 0,
						// shown in the error toast.
						remainderCount = obj.optInt("remainderCnt", 0);
						this.showToastText(getString(R.string.ecard_pd_error, "" + this.remainderCount));
						return;
					}
					if (code == 46) {
						showToast(R.string.saved_money_no_password);
						// Code 46 sends the user to the pay manager to set a password.
						ActivityNavigator.openPayManager(this, true, 2);
						return;
					}
					if (code == 47) {
						this.blocked = true;
						showToast(R.string.pay_pwd_locked_hint);
						return;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// Reached for succflag values not handled above and for parse failures.
				showToast(R.string.pay_service_failed);
			}
		}
	}

	@Override
	public void onPasswordComplete(int id, String[] str) {
		super.onPasswordComplete(id, str);
		// The entered digits are joined into one string before requestPrePay hashes it.
		String whichRemain = join(str, "");
		requestPrePay(id, whichRemain);
	}

	@Override
	public void onInputChanged(EditText item, Editable value) {
		if (item.getId() == R.id.pay_paid_money) {
			int attr;
			try {
				// A lone "-" counts as 0 so starting to type a negative number gives no error yet;
				// a blank field also counts as 0.
				if (value.toString().trim().length() > 0 && !"-".equals(value.toString())) {
					attr = StringUtil.getInstance().toCents(value.toString().trim());
				} else {
					attr = 0;
				}
				if (attr < 0) {
					this.showToast(R.string.price_wrong);
					// Negative input is reset to "0" with the cursor after it, and the shown
					// balance keeps its last value.
					item.setText("0");
					item.setSelection(1);
					return;
				}
				// Live preview using the same sum submitPayment checks: tip + cost + fixMoney -
				// prePayMoney.
				this.showBalance(attr + this.info.cost + this.info.fixMoney - this.info.prePayMoney);
			} catch (Exception cloudAI) {
				// Unparsable text only shows a toast; the balance keeps its last value.
				this.showToast(R.string.price_wrong);
			}
		}
	}

	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		releaseCrash();
	}

	@Override
	public void initApplication() {
		super.initApplication();
		this.loadEndReasons();
	}

	@Override
	public void onBackPressed() {
		if (!this.forced) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.activity_title_loop) {
			onBackPressed();
		} else if (view.getId() == R.id.pay_contact_to_seller) {
			if (this.info.seller == null) {
				showToast(R.string.pay_service_empty_seller);
				return;
			}
			ActivityNavigator.getInstance((Context) this).startChatWithUserHere(this.info.seller);
		} else if (view.getId() == R.id.payment_input_hasPay) {
			if (this.blocked) {
				showToast(R.string.pay_pwd_locked_hint);
				return;
			}
			this.logEvent("determinePaymentBtn");
			submitPayment();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(R.layout.activity_degradation_apply, null);
		views = new ViewHolder(root);
		setContentView(root);
		// releaseCrash runs inside registerCrashHandler and must come after the ViewHolder and
		// setContentView, since it sets texts and listeners through views.
		registerCrashHandler();
		initApplication();
	}

}
