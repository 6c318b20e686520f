/*
 * Screen for adjusting the price of a started service order before payment, with amounts kept as
 * integer cents. onCreate inflates the layout and calls registerCrashHandler, which finds the
 * drawer and reason list and runs initView to read the ServiceStartInfo extra "data", load the
 * reason options and wire the listeners. Every onResume fetches the current pay parameters
 * (actionCodeB). onResult copies them into startInfo, and refreshPayInfo redraws the screen.
 * Typing an adjustment updates the total live through onInputChanged, and the cancelStart button
 * runs submitFix, which validates and posts action 1; on success it toasts and leaves.
 */
package app.cy.fufu.activity.personal_center.orders.actions;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.personal_center.ServiceStartActivity.ServiceStartInfo;
import app.cy.fufu.activity.personal_center.InputTextListener;
import app.cy.fufu.activity.personal_center.TextWatcherBinder;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.dravonia.fragment.SelectableKeyValueAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ArraySettingUtil;
import app.dravonia.utils.EncodeUtil;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.AppLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServicePayFixActivity extends NetworkActivity implements View.OnClickListener, InputTextListener {
	/**
	 * Package-private because ReasonItemClickListener reads it to write the chosen reason into the
	 * reason field.
	 */
	ViewHolder viewHelper;
	/**
	 * Order data from the intent, overwritten by the fetched pay parameters; cost and fixMoney are
	 * in cents.
	 */
	private ServiceStartInfo startInfo;
	private List reasons;
	/**
	 * Package-private for ReasonItemClickListener; selectedIndex -1 means no reason is chosen, and
	 * getSelectedItem is then null.
	 */
	SelectableKeyValueAdapter reasonAdapter;
	private DrawerLayout drawerLayout;
	private ListView reasonList;
	private final int actionCodeA = 3;
	/**
	 * Request code for the pay-parameter fetch; onResult compares actionCode against it.
	 */
	private final int actionCodeB = 5;
	private final int actionCodeC = 4;
	private boolean loaded = false;

	/**
	 * Left-pads to two digits for the h:m:s display, e.g. 7 gives "07" and 42 gives "42".
	 */
	private String formatTwoDigits(int i) {
		return i < 10 ? "0" + i : "" + i;
	}

	/**
	 * Linear search for the option whose value equals the server's reason. On a match it selects
	 * that row and returns the value. Otherwise the selection stays as it is and the getStringOr
	 * fallback is returned. Needs reasons and reasonAdapter set, which initView does first.
	 */
	private String selectReason(String reason) {
		// 找到对象
		for (int i = 0; i < reasons.size(); i++) {
			KeyValueInfo kv = (KeyValueInfo) reasons.get(i);
			if (kv.getValue().equals(reason)) {
				reasonAdapter.selectedIndex = i;
				reasonAdapter.notifyDataSetChanged();
				return kv.getValue();
			}
		}
		return StringUtil.getInstance().getStringOr(null, "");
	}

	/**
	 * Builds the adapter only once, with no row selected, so a repeated call keeps the current
	 * selection and listener.
	 */
	private void setupReasonList() {
		if (reasonAdapter == null) {
			reasonAdapter = new SelectableKeyValueAdapter(getHostActivity());
			reasonAdapter.setItems(reasons);
			reasonAdapter.selectedIndex = -1;
			reasonList.setOnItemClickListener(new ReasonItemClickListener(this));
			reasonList.setAdapter(reasonAdapter);
		}
	}

	/**
	 * loadReasons runs before setupReasonList because the adapter is filled from the reasons list.
	 */
	private void initView() {
		// 对象初始化
		loadReasons();
		startInfo = (ServiceStartInfo) getIntent().getSerializableExtra("data");
		// 设置基本信息
		viewHelper.setImageResource(R.id.back_icon, R.drawable.btn_back_selector);
		viewHelper.setOnClickListener(R.id.back, this);
		viewHelper.setTextRes(R.id.title_text, R.string.fill_fix_info);
		viewHelper.setOnClickListener(R.id.cancelStart, this);
		viewHelper.setOnClickListener(R.id.text_info, this);
		// The binder sends text changes of the adjustment field to onInputChanged, which keeps the
		// total live.
		TextWatcherBinder b = new TextWatcherBinder((EditText) viewHelper.findView(R.id.order_price), this);
		viewHelper.bindTextChange(R.id.order_price, b);
		setupReasonList();
	}

	/**
	 * Called on every resume, so the server's current cost, adjustment and reason replace whatever
	 * is on screen.
	 */
	private void requestPayParams() {
		Map params = new HashMap();
		params.put("orderId", startInfo.orderId);
		params.put("type", "2");
		request(actionCodeB, true, "http://api.example/service_v/v1/getParamsBeforePay", params, "");
	}

	private void loadReasons() {
		reasons = ArraySettingUtil.loadSettings(this, R.array.pay_reason_options, KeyValueInfo.class);
	}

	/**
	 * Reads the adjustment in cents. An empty field or a lone "-" counts as no adjustment (0).
	 */
	private void submitFix() {
		// 获取调整价格
		int fixMoney = 0;
		try {
			String money = viewHelper.getText(R.id.order_price);
			if (!TextUtils.isEmpty(money) && !"-".equals(money)) {
				fixMoney = StringUtil.getInstance().toCents(money);
			}
			// A nonzero adjustment needs a chosen reason; a zero one may go without.
			if (fixMoney != 0 && reasonAdapter.getSelectedItem() == null) {
				showToast(R.string.select_reason_fix);
				return;
			}
			// The adjusted total must be at least 1 cent. For example, cost 5000 with an
			// adjustment of -5000 gives 0 and is rejected. A parse failure from toCents lands in
			// the catch and shows fix_illegal.
			int totalMoney = startInfo.cost + fixMoney;
			if (totalMoney < 1) {
				showToast(R.string.fix_too_low);
				return;
			}
		} catch (Exception e) {
			showToast(R.string.fix_illegal);
			return;
		}
		// 提交修改
		Map params = new HashMap();
		params.put("orderId", startInfo.orderId);
		params.put("type", "2");
		// fixMoney is sent as signed decimal cents; the reason is encoded, or sent empty when none
		// is selected.
		params.put("fixMoney", "" + fixMoney);
		if (reasonAdapter.getSelectedItem() != null) {
			params.put("fixReason", "" + EncodeUtil.encode(reasonAdapter.getSelectedItem().getValue()));
		} else {
			params.put("fixReason", "");
		}
		request(1, false, "http://api.example/service_v/v1/modiParamsBeforePay", params, "");

	}

	/**
	 * Returns true when it closed the drawer, so onBackPressed treats that press as used up.
	 */
	private boolean closeDrawerIfOpen() {
		// 判断侧边栏是否需要关闭
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
			return true;
		}
		return false;
	}

	/**
	 * Redraws every price field from startInfo. Both the fix_cost and total_price rows show cost +
	 * fixMoney; for example, 10000 with -1500 shows 8500 cents split by splitPrice. Setting
	 * order_price here also fires onInputChanged through the text watcher.
	 */
	private void refreshPayInfo() {
		// 设置单价
		String priceInfo = getString(R.string.price_info_2, StringUtil.getInstance().formatPrice(startInfo.price),
				startInfo.priceType == 1 ? getString(R.string.hour) : getString(R.string.star));
		viewHelper.setText(R.id.base_price_info, priceInfo);
		// 原服务费用
		String[] prices = StringUtil.getInstance().splitPrice(startInfo.cost);
		viewHelper.setText(R.id.base_cost, prices[0]);
		viewHelper.setText(R.id.base_cost_cents, prices[1]);
		// 调整是否存在
		if (startInfo.fixMoney == 0) {
			viewHelper.setText(R.id.order_price, "");
		} else {
			viewHelper.setText(R.id.order_price, StringUtil.getInstance().formatPrice(startInfo.fixMoney));
		}
		// 调整价格显示
		int fixCents = startInfo.cost + startInfo.fixMoney;
		prices = StringUtil.getInstance().splitPrice(fixCents);
		viewHelper.setText(R.id.fix_cost, getString(R.string.pay_sum, "" + prices[0]));
		viewHelper.setText(R.id.fix_cost_cents, prices[1]);
		// 调整后金额
		fixCents = startInfo.cost + startInfo.fixMoney;
		prices = StringUtil.getInstance().splitPrice(fixCents);
		viewHelper.setText(R.id.total_price, getString(R.string.pay_sum, "" + prices[0]));
		viewHelper.setText(R.id.total_price_cents, "" + prices[1]);
		// 调整原因
		viewHelper.setText(R.id.text_info, selectReason(startInfo.fixReason));
		// 服务时长
		long stopSeconds = (startInfo.during / 1000l);
		String hour = formatTwoDigits((int) (stopSeconds / 3600));
		stopSeconds = stopSeconds % 3600;
		String minute = formatTwoDigits((int) (stopSeconds / 60));
		String second = formatTwoDigits((int) (stopSeconds % 60));
		viewHelper.setText(R.id.time_delta, hour + ":" + minute + ":" + second);
	}

	/**
	 * Action 1 is the submit reply. _meta.status "SUCCESS" toasts and leaves. Otherwise checkLogin
	 * decides, and a false result returns with no failure toast. A parse error falls through to
	 * fix_failed. Action B is the pay-parameter reply under "records": succflag defaults to -1 and
	 * must pass checkStatusFlag, and only 0 fills startInfo. Any other accepted flag, or an
	 * exception, shows the load failure and leaves the screen.
	 */
	@Override
	public void onResult(int actionCode, boolean success, String content, Throwable error, boolean canceled, Serializable extra) {
		AppLogger.logInfo("Content", content);
		if (actionCode == 1) {
			// 修改参数
			try {
				JSONObject json = new JSONObject(content);
				String status = json.optJSONObject("_meta").optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					showToast(R.string.fix_success);
					onBackPressed();
					return;
				} else {
					if (!StringUtil.getInstance().checkLogin(this, -1, json)) {
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(R.string.fix_failed);
		} else if (actionCode == actionCodeB) {
			// 获取计费参数
			try {
				JSONObject recordJSON = new JSONObject(content);
				recordJSON = recordJSON.optJSONObject("records");
				// 状态
				int statusFlag = recordJSON.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkStatusFlag(this, statusFlag, null)) {
					return;
				}
				if (statusFlag == 0) {
					// 价格信息修正
					startInfo.cost = recordJSON.optInt("payMoney", 0);
					startInfo.fixMoney = recordJSON.optInt("fixMoney", 0);
					startInfo.price = recordJSON.optInt("price");
					startInfo.priceType = recordJSON.optInt("priceType");
					// For priceType 1 the unit price shown is the buyout value instead of price.
					if (startInfo.priceType == 1) {
						// 优先计费方式
						startInfo.price = recordJSON.optInt("buyout", 0);
					}
					startInfo.seller = StringUtil.getInstance().getStringOr(recordJSON.optString("seller"), null);
					startInfo.fixReason = StringUtil.getInstance().getStringOr(recordJSON.optString("fixReason"), "");
					// 服务时长
					startInfo.during = recordJSON.optLong("during") * 1000l;
					// 完成用户界面刷新
					refreshPayInfo();
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(R.string.fail_to_load_services_info);
			onBackPressed();
		}
	}

	@Override
	public void onInputChanged(EditText view, Editable newText) {
		// Live total for the adjustment field, with empty or "-" treated as 0. When the total
		// would fall below 1 cent, the field is cleared. That clearing fires this method again
		// with an empty value, so the total goes back to the plain cost.
		if (view.getId() == R.id.order_price) {
			// 调整费用变化
			try {
				int fix = (newText.toString().trim().length() == 0 || "-".equals(newText.toString().trim())) ? 0
						: StringUtil.getInstance().toCents(newText.toString().trim());
				int totalMoney = startInfo.cost + fix;
				if (totalMoney < 1) {
					showToast(R.string.fix_too_low);
					view.setText("");
				} else {
					String[] prices = StringUtil.getInstance().splitPrice(totalMoney);
					viewHelper.setText(R.id.total_price, getString(R.string.pay_sum, "" + prices[0]));
					viewHelper.setText(R.id.total_price_cents, prices[1]);
				}
			} catch (Exception e) {
				showToast(R.string.fix_illegal);
			}
		} else if (view.getId() == R.id.order_cost) {
			// 调整后总价变化
			if (newText.toString().trim().length() != 0) {
				try {
					double totalCost = startInfo.cost + (("-".equals(newText.toString().trim())) ? 0 : (StringUtil.getInstance()
							.toCents(newText.toString().trim()) * 100d)) + startInfo.fixMoney;
					totalCost = totalCost / 100d;
					int cost = (int) totalCost;
					int fix = (int) ((totalCost - cost) * 100);
					String fixStr = fix < 10 ? ("0" + fix) : ("" + fix);
					viewHelper.setText(R.id.fix_cost, getString(R.string.pay_sum, "" + cost));
					viewHelper.setText(R.id.fix_cost_cents, "." + fixStr);
				} catch (Exception e) {
					showToast(R.string.fix_illegal2);
				}
			}
		}
	}

	/**
	 * The drawer and list must be found before initView, because setupReasonList attaches to
	 * reasonList. viewHelper must already exist, which onCreate ensures.
	 */
	@Override
	public void registerCrashHandler() {
		drawerLayout = (DrawerLayout) viewHelper.findView(R.id.drawer_layout);
		reasonList = (ListView) viewHelper.findView(R.id.reasonList);
		initView();
		super.registerCrashHandler();
	}

	@Override
	public void initApplication() {
		super.initApplication();
	}

	/**
	 * Toggles the end drawer. It is public so ReasonItemClickListener can close the drawer after a
	 * pick.
	 */
	public void releaseCrash() {
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
		} else {
			drawerLayout.openDrawer(Gravity.END);
		}
	}

	/**
	 * The first back press closes an open drawer; only a press with the drawer closed leaves the
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		if (!closeDrawerIfOpen()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// cancelStart is the submit button here, and text_info opens or closes the reason drawer.
		if (v.getId() == R.id.back) {
			onBackPressed();
		} else if (v.getId() == R.id.text_info) {
			releaseCrash();
		} else if (R.id.cancelStart == v.getId()) {
			submitFix();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 装载界面
		View content = getLayoutInflater().inflate(R.layout.activity_start_service_fix, null);
		// viewHelper must be built before registerCrashHandler, which looks up every view through
		// it.
		viewHelper = new ViewHolder(content);
		setContentView(content);
		// 基本参数设置
		registerCrashHandler();
		initApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestPayParams();
	}

}
