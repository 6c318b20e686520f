/*
 * Runs one service order screen in three modes picked by the "SERVICE_OPERATION" intent extra:
 * start (a run timer the provider starts and pauses), complete (extra charge, reason, then
 * settlement) and status (accept the service and pay). configureLayout shows and hides sections
 * and wires listeners for the current mode, and the sliders switch between start and complete by
 * running it again. Network calls go through request() with a numeric id, and onResult dispatches
 * on that id to update serviceInfo, the timer fields and the views. The timer state is running,
 * startedAt and accumulatedTime, and toggleTimer reposts timerTask every 500 ms while running.
 * Money values are integers that the code splits into a whole part and two hundredths digits.
 */
package app.cy.fufu.activity.personal_center;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.zxs.Postion;
import app.dravonia.fragment.SelectableKeyValueAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ArraySettingUtil;
import app.dravonia.utils.Base64;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServiceStartActivity extends
		NetworkActivity implements View.OnClickListener, InputTextListener,
		OnUnlockListener,DeleteConfirmListener{

	/**
	 * Order state read from the "data" intent extra as a Serializable, and later overwritten by
	 * the order status and detail responses. The time fields hold milliseconds because the status
	 * handler multiplies the server's values by 1000.
	 */
	public static class ServiceStartInfo implements Serializable {
		public String orderId;
		/**
		 * onResult sets 4 when the timer starts and 5 when it pauses. A status of 3 makes the
		 * status handler reset the timer to 00:00:00, and onUnlock refuses completion in that
		 * state unless the timer is running.
		 */
		public int status;
		public String authorId = null;
		public int price;
		/**
		 * A value of 1 selects the total-price label, and cost then equals price. Any other value
		 * makes updateTimer bill by elapsed time.
		 */
		public int priceType;
		public int cost;
		public String reasonId = "";
		public int fixMoney;
		public int prePayMoney;
		public String seller;
		//投标时间
		public long bidTime;
		//设置开始时间
		public long startTime;
		//暂停时间
		public long pauseTime;
		//取消时间
		public long cancelTime;
		//支付时间
		public long payTime;
		//执行时间
		public long timeCount;
		//服务器时间
		public long serverTime;
		//补收费用原因
		public String fixReason;

		/**
		 * Duration from the "duration" field, read as milliseconds, since refreshPriceView divides
		 * it by 1000 to get seconds.
		 */
		public long during;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// Drops any queued timerTask so the handler cannot update views after the activity is
		// gone.
		handler.removeCallbacks(timerTask);
		super.onDestroy();
	}

	ViewHolder views;
	private ServiceStartInfo serviceInfo;
	private PaySuccessReceiver2 paymentReceiver;

	/**
	 * The first three constants are the mode values stored in the "SERVICE_OPERATION" extra.
	 * startActType and pauseActType are actType codes sent to startService, and requestStart uses
	 * 6 for deletion.
	 */
	private final int startOperation = 1;
	private final int completeOperation = 2;
	private final int statusOperation = 3;
	private final int startActType = 4;
	private final int pauseActType = 5;
	private DeletePopup confirmDialog;
	/**
	 * Stays 0 until registerCrashHandler reads the intent extra. onUnlock changes it when
	 * switching modes.
	 */
	private int operationType = 0;
	SelectableKeyValueAdapter optionAdapter;
	private DrawerLayout drawerLayout;
	private ListView listView;
	private List fixReasons;
	/**
	 * While running, the elapsed time is accumulatedTime + (now - startedAt). On pause the current
	 * run is folded into accumulatedTime.
	 */
	private boolean running = false;

	private long startedAt = 0;
	private long accumulatedTime = 0;
	/**
	 * Last elapsed time recorded in start mode. Complete mode shows it again when it rebuilds the
	 * layout.
	 */
	private long elapsedMillis;

	/**
	 * Called at creation and again on every slider switch, so each branch sets visibility for all
	 * the sections it uses. loadKeyValues runs first so fixReasons is ready for initFixList and
	 * lookupFixReason.
	 */
	private void configureLayout(int requiredOperation) {
		this.loadKeyValues();
		views.setImageResource(R.id.iv_document_image, R.drawable.ss_zxs_btn_alarm);
		views.setOnClickListener(R.id.dh_lay_back, this);
		views.setOnClickListener(R.id.layout_contact_info, this);
		if (requiredOperation == startOperation) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			// Start mode reads the order from the intent again each time. If it is missing, an
			// empty info and a toast replace the whole view setup.
			serviceInfo = (ServiceStartInfo) getIntent().getSerializableExtra("data");
			if (serviceInfo == null) {
				serviceInfo = new ServiceStartInfo();
				showToast(R.string.errror_service);
			} else {
				views.setBackgroundColor(R.id.header, getResources().getColor(
						(running ? R.color.ss_zxs_started_order_header
								: R.color.ss_zxs_start_order_header)));
				views.setText(
						R.id.tv_order_order_detail,
						getString(
								R.string.format_order_price_mode,
								StringUtil.getInstance().formatPrice(
										serviceInfo.price),
								serviceInfo.priceType == 1 ? getString(R.string.amount_mode_unit_total)
										: getString(R.string.amount_mode_unit_hour)));
				// A fixed price is shown at once, because updateTimer only changes the start-mode
				// cost when priceType is 0.
				if (serviceInfo.priceType == 1) {
					serviceInfo.cost = serviceInfo.price;
					showPrice(requiredOperation,serviceInfo.price);
				}
				views.setVisibility(R.id.ib_top_add_btn, View.VISIBLE);
				views.setImageResource(R.id.ib_top_add_btn, R.drawable.btn_delete);
				views.setOnClickListener(R.id.ib_top_add_btn, this);
				// 到达地址
				views.setVisibility(R.id.layout_service_arrived, View.GONE);
				views.setVisibility(R.id.layout_service_cancel, View.GONE);
				// 完成订单
				views.setVisibility(R.id.slider_pagertitle2, View.GONE);
				views.setVisibility(R.id.layout_info, View.GONE);
				views.setVisibility(R.id.layout_service_statistics, View.VISIBLE);
				views.setVisibility(R.id.slider_pagertitle, View.VISIBLE);
				// 添加统计标题栏
				views.setTextRes(R.id.title, R.string.text_running_service);
				// 设置点击事件
				// 计时按钮
				views.setOnClickListener(R.id.img_order_state, this);
				// 完成计时
				((SliderLayout) views.findView(R.id.slider_pagertitle)).setOnUnlockListener(this);
				// The finish slider stays locked until the status response, or a successful start
				// or pause, enables it.
				this.setUnlockEnabled(false);
				// Asynchronous call: the timer fields are filled in when onResult handles id 3.
				this.requestOrderStatus();

				
			}
		} else if (requiredOperation == completeOperation) {
			// Complete mode works from the serviceInfo and elapsedMillis this instance already
			// holds. updateTimer also fills tv_complete_time here, and the showPrice call that
			// follows overwrites its computed price with the stored serviceInfo.cost.
			this.updateTimer(this.elapsedMillis);
			this.showPrice(requiredOperation,serviceInfo.cost);
			views.setBackgroundColor(R.id.header, getResources().getColor(
					(running ? R.color.ss_zxs_started_order_header
							: R.color.ss_zxs_start_order_header)));
			views.setText(
					R.id.tv_order_order_detail,
					getString(
							R.string.format_order_price_mode,
							StringUtil.getInstance().formatPrice(
									serviceInfo.price),
							serviceInfo.priceType == 1 ? getString(R.string.amount_mode_unit_total)
									: getString(R.string.amount_mode_unit_hour)));
			// Replaces the running or idle header color set just above with the completed color.
			views.setBackgroundColor(R.id.header, getResources().getColor(
					R.color.ss_zxs_completed_order_header));
			views.setVisibility(R.id.ib_top_add_btn, View.GONE);
			// 到达地址
			views.setVisibility(R.id.layout_service_arrived, View.GONE);
			// 完成订单
			views.setVisibility(R.id.layout_service_cancel, View.GONE);
			views.setVisibility(R.id.layout_service_statistics, View.GONE);
			views.setVisibility(R.id.slider_pagertitle, View.GONE);
			views.setVisibility(R.id.slider_pagertitle2, View.VISIBLE);
			views.setVisibility(R.id.layout_info, View.VISIBLE);
			//添加标题
			views.setTextRes(R.id.title, R.string.text_service_complete);
			//设置选项的点击事件
			//完成服务
			views.setOnClickListener(R.id.layout_fix_price, this);
			//选择补收原因
			views.setOnClickListener(R.id.layout_service_options, this);
			//补收金额
			views.addTextChangedListener(R.id.et_cost_input, new TextWatcherBinder((EditText)views.findView(R.id.et_cost_input), this));
			//滑动结束
			((SliderLayout) views.findView(R.id.slider_pagertitle2)).setOnUnlockListener(this);
			// The adapter is built only once, so returning to this mode keeps the earlier reason
			// selection.
			this.initFixList();
		} else if(requiredOperation == statusOperation){
			serviceInfo = (ServiceStartInfo) getIntent().getSerializableExtra("data");
			if(serviceInfo==null){
				showToast(R.string.errror_service);
			}else{
				// Status mode listens for the pay_success broadcast. The receiver is unregistered
				// in onBackPressed.
				paymentReceiver = new PaySuccessReceiver2(this);
				IntentFilter filter = new IntentFilter();
				filter.addAction("app.cy.fufu.activity.personal_center.PayListActivity.pay_success");
				registerReceiver(paymentReceiver, filter);
				views.setBackgroundColor(R.id.header, getResources().getColor(
						(running ? R.color.ss_zxs_started_order_header
								: R.color.ss_zxs_start_order_header)));
				views.setText(
						R.id.tv_order_order_detail,
						getString(
								R.string.format_order_price_mode,
								StringUtil.getInstance().formatPrice(
										serviceInfo.price),
								serviceInfo.priceType == 1 ? getString(R.string.amount_mode_unit_total)
										: getString(R.string.amount_mode_unit_hour)));
				views.setVisibility(R.id.ib_top_add_btn, View.GONE);
				views.setVisibility(R.id.slider_pagertitle2, View.GONE);
				views.setVisibility(R.id.layout_info, View.GONE);
				// 到达地址
				views.setVisibility(R.id.layout_service_statistics, View.GONE);
				views.setVisibility(R.id.slider_pagertitle, View.GONE);
				// 完成订单
				views.setVisibility(R.id.layout_service_arrived, View.VISIBLE);
				views.setVisibility(R.id.layout_service_cancel, View.VISIBLE);
				views.setOnClickListener(R.id.layout_service_arrived, this);
				views.setTextRes(R.id.title, R.string.text_accept_service);
				// Splits the hundredths value for display: 1205 becomes "12" and ".05".
				int cost = serviceInfo.cost / 100;
				int centCost = serviceInfo.cost % 100;
				String costCent = centCost<10?"0"+centCost:(""+centCost);
				views.setText(R.id.tv_cost, this.getString(R.string.format_order_exec_cost, ""+cost));
				views.setText(R.id.tv_cost_cent, "."+costCent);
				// Edits to et_pay_input reach the second branch of onInputChanged.
				views.bindTextChange(R.id.et_pay_input,this);
				
			}
		}
	}

	private Handler handler = new Handler();
	/**
	 * Reposted by toggleTimer every 500 ms while the timer is running.
	 */
	private Runnable timerTask = new ServiceStartRefresher(this);

	/**
	 * Formats milliseconds as HH:MM:SS and, for hourly orders, derives the price. Example:
	 * 3,725,000 ms gives 3725 s, hour "01", remainder 125, minute "02", second "05", so
	 * "01:02:05".
	 */
	private void updateTimer(long time) {
		int dc = 0;
		String tmpLong = "";
		String hour = "";
		String minute = "";
		int cost;
		// 获取秒
		dc = (int) (time / 1000);
		// 计算小时
		hour = this.padTwoDigits(dc / 3600);
		dc = dc % 3600;
		// 计算分钟
		minute = this.padTwoDigits(dc / 60);
		dc = dc % 60;
		tmpLong = hour + ":" + minute + ":" + this.padTwoDigits(dc);
		views.setText(R.id.tv_order_time, tmpLong);
		// 完成状态下同时显示完成时间
		if (operationType == completeOperation) {
			// 完成时间
			views.setText(R.id.tv_complete_time, tmpLong);
		}
		// In start mode the price is recomputed only for hourly orders past the first second. In
		// every other mode it is recomputed on each call.
		if ((this.serviceInfo != null && this.serviceInfo.priceType == 0 && time > 1000)
				|| operationType != startOperation) {
			// 不足半小时按固定金额计费
			if (time <= 1800000) {
				cost = this.serviceInfo.price;
			} else {
				cost = (int) ((time / 60000) * (this.serviceInfo.price / 30.0));
			}
			//初始状态下订单金额变动
			if(operationType == startOperation){
				this.serviceInfo.cost = cost;
				this.elapsedMillis=time;
			}
			this.showPrice(operationType,cost);

		}

	}

	/**
	 * Pads to two characters, e.g. 7 gives "07" and 12 gives "12".
	 */
	private String padTwoDigits(int val) {
		return val < 10 ? ("0" + val) : "" + val;
	}
	private void onRechargeClick() {
		this.startRecharge();
	}
	/**
	 * With show true it sends actType 6 (delete, from the confirm popup). Otherwise isStart picks
	 * 4 or 5. The actType also travels as the request extra so onResult knows which action
	 * answered. A missing stored "geo" position is sent as lat and lng "0" with an empty city and
	 * address. City and address are Base64-encoded.
	 */
	private void requestStart(boolean show, boolean isStart) {
		Map data = new HashMap();
		Postion geoPos = PropertyStore.getInstance(this).getObject(
				"geo", Postion.class, null);
		if (geoPos == null) {
			data.put("lat", "0");
			data.put("lng", "0");
			data.put("city", "");
			data.put("address", "");
		} else {
			data.put("lat", "" + geoPos.getLat());
			data.put("lng", "" + geoPos.getLng());
			data.put("city", "" + (TextUtils.isEmpty(geoPos.getCity()) ? "" :  Base64.encode(geoPos.getCity())));
			data.put("address", "" + (TextUtils.isEmpty(geoPos.getAddress()) ? "" :  Base64.encode(geoPos.getAddress())));

		}

		int actType = pauseActType;
		if(show){
			actType = 6;
		}else if (isStart) {
			actType = startActType;
		}
		data.put("orderId", this.serviceInfo.orderId);
		data.put("actType", "" + actType);
		this.request(1, false,
				"http://service-api.example/service_v/v1/startService", data,actType);

	}


    /**
     * Linear search of fixReasons by key. When nothing matches it falls back to getDefaultString
     * with null. fixReasons must already be loaded, which loadKeyValues does only in complete and
     * status modes.
     */
    private String lookupFixReason(String fixReason){
    	for(int i = 0;i<this.fixReasons.size();i++){
    		KeyValueInfo pair = (KeyValueInfo)this.fixReasons.get(i);
    		if(pair.getKey().equals(fixReason)){
    			return pair.getValue();
    		}
    	}
    	return StringUtil.getInstance().getDefaultString(this.getHostActivity(), null);
    }
	/**
	 * splitPrice gives the whole part in [0] and the hundredths in [1], and the mode decides which
	 * fields receive them. A mode value other than the three constants writes nothing.
	 */
	private void showPrice(int requiredOperation,int cost) {
		String[] costTmp;
		costTmp = StringUtil.getInstance().splitPrice(cost);
		if(requiredOperation == this.completeOperation){
			views.setText(R.id.tv_complete_cost, "" + costTmp[0]);
			views.setText(R.id.tv_complete_cost_cent, costTmp[1]);
			//对于内容采用参数替换方式
			views.setText(R.id.tv_cost_pay, this.getString(R.string.format_order_exec_cost,"" + costTmp[0]));
			views.setText(R.id.tv_cost_cent_pay, costTmp[1]);
		}else if(requiredOperation == this.startOperation){
			views.setText(R.id.tv_order_cost, costTmp[0]);
			views.setText(R.id.tv_order_cost_cent, costTmp[1]);
		} else if(requiredOperation == this.statusOperation){
			views.setText(R.id.tv_pay_cost, costTmp[0]);
			views.setText(R.id.tv_pay_cost_cent , costTmp[1]);
		}
	}

	/**
	 * Always removes the queued task first, so at most one timerTask waits in the handler. It
	 * reposts only when asked not to stop and the timer is running, and it updates the display
	 * only in start mode.
	 */
	synchronized void toggleTimer(boolean stop) {
        handler.removeCallbacks(timerTask);
        if (!stop && running) {
        	long elapsedTime = this.accumulatedTime + (new Date().getTime() - this.startedAt);
        	if(operationType==startOperation){
        		this.updateTimer(elapsedTime);
        	}
            if (!stop) handler.postDelayed(timerTask, 500L);

        }
    }

    /**
     * Locks or unlocks the finish slider and shows its instruction text only while it can move.
     */
    private void setUnlockEnabled(boolean enabled) {
    	//设置滑块的状态
    	((SliderLayout)views.findView(R.id.slider_pagertitle)).setCanMove(enabled);
    	views.setVisibility(R.id.layout_slider_instruction, enabled?View.VISIBLE:View.GONE);
    }

	/**
	 * Fills the payment view from the order details. The total is cost + fixMoney, e.g. 4500 + 500
	 * = 5000, shown both split and formatted.
	 */
	private void refreshPriceView() {
		views.setText(
				R.id.tv_order_order_detail,
				getString(
						R.string.format_order_price_mode,
						StringUtil.getInstance().formatPrice(
								serviceInfo.price),
						serviceInfo.priceType == 1 ? getString(R.string.amount_mode_unit_total)
								: getString(R.string.amount_mode_unit_hour)));
		int cost = serviceInfo.cost;
		String[] costTmp = StringUtil.getInstance().splitPrice(cost);
		views.setText(R.id.tv_pay_cost, "" + costTmp[0]);
		views.setText(R.id.tv_pay_cost_cent, costTmp[1]);
		views.setText(R.id.tv_fix_cost, StringUtil.getInstance().formatPrice(serviceInfo.fixMoney));
		int total = serviceInfo.cost + serviceInfo.fixMoney;
		String[] totalTmp = StringUtil.getInstance().splitPrice(total);
		views.setText(R.id.tv_cost, this.getString(R.string.format_order_exec_cost, "" + totalTmp[0]));
		views.setText(R.id.tv_cost_cent, totalTmp[1]);
		views.setText(R.id.tv_total_cost, StringUtil.getInstance().formatPrice(total));
		views.setText(R.id.tv_fix_reason, this.lookupFixReason(serviceInfo.fixReason));
		// 服务时长
		long seconds = serviceInfo.during / 1000;
		String hour = this.padTwoDigits((int) (seconds / 3600));
		long rest = seconds % 3600;
		String minute = this.padTwoDigits((int) (rest / 60));
		String second = this.padTwoDigits((int) (rest % 60));
		views.setText(R.id.tv_service_time, hour + ":" + minute + ":" + second);
	}

	/**
	 * Each branch follows the same pattern. On SUCCESS it acts and returns. A failed checkLogin
	 * returns without a toast. Any other status or a parsing exception falls through to the
	 * failure toast. Id 1 is start, pause or delete, 2 is settlement, 3 is order status, 4 goes on
	 * to payment, and 5 is order details.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, boolean isFromCache, String content,
			Throwable ex, boolean written, Serializable extra) {

		AppLogger.logInfo("Content", content);
		if (requestId == 1) {
			// The actType that requestStart passed as the request extra.
			int type = (Integer) extra;
			try {
				JSONObject responseInfo = new JSONObject(content);
				JSONObject meta = responseInfo.optJSONObject("_meta");
				String status = meta.optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					
					// Any type other than 4 or 5, which means 6 here, gets the delete message.
					showToast(type==startActType?R.string.service_start_success:(type==pauseActType?R.string.service_pause_success:R.string.delete_order_succ));
					if(type == 6){
						this.onBackPressed();
						return;
					}
					// running is flipped rather than derived from type. This relies on each
					// success answering the action chosen from the current running value.
					this.running = !this.running;
					if (this.running) {
						this.serviceInfo.status = 4;
						// Restarts the run clock from now; earlier runs stay in accumulatedTime.
						this.startedAt = new Date().getTime();
						views.setTextRes(R.id.tv_order_state,
								R.string.text_pause_order);
						views.setImageResource(R.id.img_order_state,R.drawable.btn_pause);
						toggleTimer(false);
					} else {
						this.serviceInfo.status = 5;
						// Folds the finished run into the total, e.g. 60,000 accumulated plus a 30
						// s run gives 90,000.
						this.accumulatedTime += ((new Date())
								.getTime() - startedAt);
						this.toggleTimer(true);
						views.setTextRes(R.id.tv_order_state,
								R.string.text_start_order);
						views.setImageResource(R.id.img_order_state,
								R.drawable.btn_start);
					}
					// Any successful start or pause makes the finish slider usable.
					this.setUnlockEnabled(true);
					return;
				} else if (!StringUtil.getInstance().checkLogin(this, -1, responseInfo)) {
					return;
				}
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			showToast(type==startActType?R.string.service_start_fail:(type==pauseActType?R.string.service_pause_fail:R.string.delete_order_failed));

		} else if (requestId == 2) {
			try {
				JSONObject responseInfo = new JSONObject(content);
				JSONObject meta = responseInfo.optJSONObject("_meta");
				String status = meta.optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					showToast(R.string.service_complete_success);
					logEvent("successfullyCompleteService");
					this.onBackPressed();
					return;
				} else if (!StringUtil.getInstance().checkLogin(this, -1, responseInfo)) {
					return;
				}
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			showToast(R.string.service_complete_fail);
		}else if (requestId == 4) {
			try {
				JSONObject responseInfo = new JSONObject(content);
				JSONObject meta = responseInfo.optJSONObject("_meta");
				String status = meta.optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					showToast(R.string.receive_service_success);
					this.startRecharge();
					return;
				} else if (!StringUtil.getInstance().checkLogin(this, -1, responseInfo)) {
					return;
				}
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}
			showToast(R.string.receive_service_fail);
		}
		else if(requestId == 3){
			try {
				JSONObject responseInfo = new JSONObject(content);
				JSONObject meta = responseInfo.optJSONObject("_meta");
				String status = meta.optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					JSONObject tmp = responseInfo.optJSONObject("records");
					serviceInfo.status = tmp.optInt("status");
					// The server sends seconds; multiplying by 1000 gives the milliseconds the
					// timer uses.
					serviceInfo.bidTime = tmp.optLong("bidTime")*1000;
					serviceInfo.startTime = tmp.optLong("startTime")*1000;
					serviceInfo.pauseTime = tmp.optLong("pauseTime")*1000;
					serviceInfo.cancelTime = tmp.optLong("cancelTime")*1000;
					serviceInfo.payTime = tmp.optLong("payTime")*1000;
					serviceInfo.timeCount = tmp.optLong("timeCount")*1000;
					serviceInfo.serverTime = tmp.optLong("serverTime")*1000;
					serviceInfo.authorId = StringUtil.getInstance().getStringOr(tmp.optString("buyer"), null);
					if(this.serviceInfo.status==3){
						this.updateTimer(0);
						this.setUnlockEnabled(false);
					}else if(serviceInfo.status==5){
						accumulatedTime = serviceInfo.timeCount;
						elapsedMillis = accumulatedTime;
						this.updateTimer(accumulatedTime);
						this.setUnlockEnabled(true);
					}else if(serviceInfo.status==4){
						// Elapsed time = timeCount + (serverTime - startTime), e.g. 600 s + 120 s
						// gives 720,000 ms. startedAt is then set to local now, so the local clock
						// carries on from that figure.
						accumulatedTime = serviceInfo.timeCount+serviceInfo.serverTime-serviceInfo.startTime;
						elapsedMillis = accumulatedTime;
						if(operationType==startOperation){
							this.running = true;
							this.startedAt = new Date().getTime();

							views.setTextRes(R.id.tv_order_state,
									R.string.text_pause_order);
							views.setImageResource(R.id.img_order_state,R.drawable.btn_pause);
							this.toggleTimer(false);

							views.setBackgroundColor(R.id.header, this.getResources().getColor((this.running ? R.color.ss_zxs_started_order_header
									: R.color.ss_zxs_start_order_header)));
							this.setUnlockEnabled(true);
						}else{
							this.updateTimer(accumulatedTime);
						}
					}
					return;
				}else if (!StringUtil.getInstance().checkLogin(this, -1, responseInfo)) {
					return;
				}
			}catch (Exception ex1) {
				ex1.printStackTrace();
			}
			showToast(R.string.service_get_status_fail);
		} else if(requestId == 5){
			try {
				JSONObject responseInfo = new JSONObject(content);
				JSONObject meta = responseInfo.optJSONObject("records");
				int succ = meta.optInt("succflag",-1);
				if (!StringUtil.getInstance().checkLogin(this, -1, responseInfo)) {
					return;
				}
				if (succ == 0) {
					serviceInfo.cost = meta.optInt("payMoney",0);
					serviceInfo.fixMoney =meta.optInt("fixMoney",0);
					serviceInfo.price = meta.optInt("price");
					serviceInfo.priceType = meta.optInt("priceType");
					if(serviceInfo.priceType == 1){
						// For a fixed-price order the displayed price comes from "buyout" instead
						// of "price".
						serviceInfo.price = meta.optInt("buyout",0);
					}
					serviceInfo.fixReason = StringUtil.getInstance().getDefaultString(getHostActivity(), meta.optString("fixReason"));
					serviceInfo.during = meta.optLong("duration");
					refreshPriceView();
					
					
					
				} else {
					showToast(R.string.vender_order_disabled);
					this.onBackPressed();
				}
				
				return;
			}catch (Exception ex1) {
				ex1.printStackTrace();
			}
			showToast(R.string.vender_order_disabled);
			this.onBackPressed();
		}
	}
    /**
     * Fetches the order status; onResult handles it under id 3.
     */
    private void requestOrderStatus(){
    	Map data = new HashMap();
    	data.put("orderId",this.serviceInfo.orderId);
		this.request(3, true,
				"http://service-api.example/service_v/v1/orderStatus", data,"");
    }
    /**
     * Complete and status modes load the same reason array. Start mode leaves fixReasons
     * unchanged.
     */
    private void loadKeyValues(){

		if (operationType == completeOperation) {
			//加载服务结果选项
			this.fixReasons = ArraySettingUtil.loadSettings(this,
					R.array.res_fixService, KeyValueInfo.class);

		}else if(operationType == statusOperation){
			this.fixReasons = ArraySettingUtil.loadSettings(this,
					R.array.res_fixService, KeyValueInfo.class);
		}
    }
    /**
     * An empty or "-" input counts as 0. A nonzero extra charge requires a selected reason, and
     * cost plus the extra must be at least 1. Any parsing exception shows the invalid-amount
     * toast. On success it posts balanceOrder as request 2.
     */
    private void completeService(){
		int fixMoney = 0;
		try {
			String tmp = views.getText(R.id.et_cost_input);
			// 金额处理
			if (!TextUtils.isEmpty(tmp) && !"-".equals(tmp))
				fixMoney = StringUtil.getInstance().toCents(tmp);
			if(fixMoney !=0 && this.optionAdapter.getSelectedItem()==null){
				showToast(R.string.order_fix_reason_need);
				return;
			}
			if ((this.serviceInfo.cost + fixMoney) < 1) {
				showToast(R.string.order_fix_reason_fail);
				return;
			}

		} catch (Exception ex) {
			showToast(R.string.order_fix_reason_invalid);
			return;
		}
		Map data = new HashMap();
		data.put("orderId", this.serviceInfo.orderId);
		data.put("money", "" + this.serviceInfo.cost);
		data.put("fixMoney", "" + fixMoney);
		Postion geoPos = PropertyStore.getInstance(this).getObject(
				"geo", Postion.class, null);
		if (geoPos == null) {
			data.put("lat", "0");
			data.put("lng", "0");
			data.put("city", "");
			data.put("address", "");
		} else {
			data.put("lat", "" + geoPos.getLat());
			data.put("lng", "" + geoPos.getLng());
			data.put("city", "" + (TextUtils.isEmpty(geoPos.getCity()) ? "" :  Base64.encode(geoPos.getCity())));
			data.put("address", "" + (TextUtils.isEmpty(geoPos.getAddress()) ? "" :  Base64.encode(geoPos.getAddress())));

		}
		if(this.optionAdapter.getSelectedItem()!=null){
			// The selected reason's value is sent Base64-encoded; with none selected an empty
			// string is sent.
			data.put("fixReason", ""+Base64.encode("" + this.optionAdapter.getSelectedItem().getValue()));
		}else{
		    data.put("fixReason", "");
		}

		this.logEvent("doCompleteService");
		this.request(2, false,
				"http://service-api.example/service_v/v1/balanceOrder", data,"");
    
    }


	/**
	 * For et_cost_input it shows the live total. If cost plus the extra would fall below 1, it
	 * toasts and clears the field instead.
	 */
	@Override
	public void onInputChanged(EditText input, Editable value) {
		int fixMoney = 0;
		if (input.getId() == R.id.et_cost_input) {
			try {
				// 金额处理

				if (value.toString().trim().length() == 0
						|| "-".equals(value.toString().trim()))
					fixMoney = 0;
				else
					fixMoney = StringUtil.getInstance().toCents(
							value.toString().trim());
				// 不能负数

				if ((this.serviceInfo.cost + fixMoney) < 1) {
					showToast(R.string.order_fix_reason_fail);
					input.setText("");
				} else {
					String[] costTmp = StringUtil.getInstance().splitPrice(this.serviceInfo.cost + fixMoney);
					views.setText(R.id.tv_cost_pay, this.getString(R.string.format_order_exec_cost, ""+costTmp[0]));
					views.setText(R.id.tv_cost_cent_pay,costTmp[1]);
				}

			} catch (Exception ex) {
				showToast(R.string.order_fix_reason_invalid);
			}
		}else if(input.getId() == R.id.et_pay_input){
			if(value.toString().trim().length()==0){
				return;
			}
			try{
				if(!"-".equals(value.toString().trim())){
					fixMoney = StringUtil.getInstance().toCents(value.toString().trim());
				}
				// For et_pay_input it displays the sum of the typed amount, cost and fixMoney,
				// converting through a double into whole and hundredths parts.
				double costAmount = (fixMoney + this.serviceInfo.cost + this.serviceInfo.fixMoney) / 100.0;
				int yun = (int) costAmount;
				int jiao = (int) ((costAmount - yun) * 100.0);
				String costCent = jiao < 10 ? "0" + jiao : "" + jiao;
				views.setText(
						R.id.tv_cost,
						this.getString(R.string.format_order_exec_cost, ""
								+ yun));
				views.setText(R.id.tv_cost_cent, "." + costCent);
			}catch(Exception ex){
				showToast(R.string.order_pay_amount_invalid);
			}
		}

	}

	/**
	 * selectedIndex -1 starts with no reason chosen, which completeService checks when an extra
	 * charge is entered. Item clicks go to a ServiceStartItemClickListener built with this
	 * activity.
	 */
	private void initFixList() {
		if (this.optionAdapter == null) {
			this.optionAdapter = new SelectableKeyValueAdapter(this.getHostActivity());
			optionAdapter.setItems(this.fixReasons);
			optionAdapter.selectedIndex=-1;
			listView.setOnItemClickListener(new ServiceStartItemClickListener(this));
			listView.setAdapter(this.optionAdapter);
		}
	}


	/**
	 * Tag 1 sends a delete. requestStart ignores its second argument when show is true.
	 */
	@Override
	public void onDeleteConfirm(int position,int tag) {
		if(tag==1){
			this.requestStart(true, this.running);

		}

	}
	/**
	 * Reads the mode, defaulting to start, and configures the layout. It must run after onCreate
	 * has built views, because it looks up views.
	 */
	@Override
	public void registerCrashHandler() {
		operationType = getIntent().getIntExtra("SERVICE_OPERATION",startOperation);
		drawerLayout = (DrawerLayout) views.findView(R.id.ss_drawer_layout);
		listView = (ListView) this.views.findView(R.id.lv_fix_lists);
		this.configureLayout(operationType);
		super.registerCrashHandler();

	}


	@Override
	public void initApplication() {

		super.initApplication();
	}




	/**
	 * Toggles the end-side drawer. It is opened from layout_service_options, and start mode locks
	 * it closed.
	 */
	public void releaseCrash() {
		if(drawerLayout.isDrawerOpen(GravityCompat.END)){
			drawerLayout.closeDrawer(GravityCompat.END);
		}else{
			drawerLayout.openDrawer(GravityCompat.END);
		}
	}

	/**
	 * Returns true only when it actually closed the drawer, so that back press does nothing else.
	 */
	private boolean closeDrawerIfOpen() {
		boolean closed = false;
		if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
			drawerLayout.closeDrawer(GravityCompat.END);
			closed = true;
		}
		return closed;
	}



	/**
	 * Back first closes the drawer, then the confirm popup, and only then leaves the screen,
	 * unregistering the status-mode receiver if one was registered.
	 */
	@Override
	public void onBackPressed() {

		if (!this.closeDrawerIfOpen()) {
			//检查dialog是否打开
			if(this.confirmDialog!=null&&this.confirmDialog.isShowing()){
				this.confirmDialog.hide();
			}else{
				if(paymentReceiver!=null){
					this.unregisterReceiver(paymentReceiver);
				}
				super.onBackPressed();
			}

		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dh_lay_back) {
			this.onBackPressed(); 
		} else if(v.getId() == R.id.img_order_state){
			// While status is 5 the start/pause button only shows a toast.
			if(this.serviceInfo.status==5){
				showToast(R.string.service_start_disabled);
			}else{
				this.requestStart(false, !this.running);
			}

		} else if(v.getId()==R.id.layout_contact_info){
			if(StringUtil.getInstance().isBlank(this.serviceInfo.authorId)){
				showToast(R.string.service_no_contact);
			}else{
				ActivityNavigator.startChatWithUser(this, this.serviceInfo.authorId);
			}
		} else if(v.getId() == R.id.layout_service_arrived){
			this.onRechargeClick();
		} else if(v.getId() == R.id.layout_service_options){
			this.releaseCrash();

		} else if (R.id.ib_top_add_btn == v.getId()) {
			showDeleteDialog();
		} else if(R.id.layout_fix_price == v.getId()){
			this.completeService();
		}
	}
	/**
	 * Creates the popup once with this activity as listener and reuses it afterwards.
	 */
	private void showDeleteDialog() {
		if (confirmDialog == null) {
			confirmDialog = new DeletePopup(this);
			confirmDialog.setOnDeleteConfirmListener(this);
		}
		DeletePopup.show(this, confirmDialog);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View modifyView;
		modifyView = this.getLayoutInflater().inflate(
				R.layout.zxs_fragment_service_start, null);
		// views must exist before registerCrashHandler, which looks up the drawer and list through
		// it.
		views = new ViewHolder(modifyView);
		setContentView(modifyView);

		this.registerCrashHandler();
		this.initApplication();
	}
	/**
	 * Parses the extra payment. A negative or unparsable amount shows a toast and stops. The
	 * amount sent is cost + fixMoney + payment, and fee and orderId go along as extras.
	 */
	private void startRecharge(){
		

		int payMount = 0;
		try {
			payMount = StringUtil.getInstance().toCents(views.getText(R.id.et_pay_input));
			if(payMount<0){
				showToast(R.string.pay_amount_invalid);
				return;
			}
		}catch(Exception ex){
			showToast(R.string.pay_amount_invalid);
			return;
		}
		HashMap extra = new HashMap();
		extra.put("fee", payMount);
		extra.put("orderId",""+this.serviceInfo.orderId);
		//还需要服务的总金额
		int amount = (this.serviceInfo.cost + this.serviceInfo.fixMoney+payMount);
		//打开支付列表
		ActivityNavigator.getInstance(this).openPaymentList(amount,2,extra);
	
	}
	/**
	 * The first slider enters complete mode if the timer is running or status is not 3. The second
	 * resets the extra charge to "0" and returns to start mode, which re-reads the intent data and
	 * the order status. Both update the intent extra so later reads of the mode agree.
	 */
	@Override 
	public void onUnlock(View v) {
		if(v.getId()==R.id.slider_pagertitle){
			//完成时间，触发结束服务业务
			if(this.running||this.serviceInfo.status!=3){
				if(this.getIntent()!=null)this.getIntent().putExtra("SERVICE_OPERATION", this.completeOperation);
				this.operationType = completeOperation;
				this.configureLayout(this.operationType);
				this.initApplication();
				this.logEvent("completeServiceBtn");
			}

		}else if(v.getId()==R.id.slider_pagertitle2){
			views.setText(R.id.et_cost_input, "0");
			if(this.getIntent()!=null)this.getIntent().putExtra("SERVICE_OPERATION", this.startOperation);
			this.operationType = startOperation;
			this.configureLayout(this.operationType);
			this.initApplication();
		}
	}

}
