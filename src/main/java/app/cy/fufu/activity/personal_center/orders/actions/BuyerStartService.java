/*
 * Screen where the buyer starts, pauses and cancels a running service while watching its elapsed
 * time and cost. onCreate inflates the layout, then registerCrashHandler reads the
 * ServiceStartInfo from the "data" extra and wires the buttons. Each onResume asks the server for
 * the order status (request type 2) and restores the timer from it, while onPause stops the tick.
 * Start and pause go out as request type 1 and cancel as type 3; onResult flips timerRunning and
 * the button only after the server reports succflag 0. Shown time is elapsedMillis, the total of
 * past running spans, plus time since startMillis while running, redrawn every 500 ms.
 */
package app.cy.fufu.activity.personal_center.orders.actions;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.ServiceStartActivity;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BuyerStartService extends NetworkActivity implements View.OnClickListener, DeleteConfirmListener {
	private ViewHolder holder;
	private DeletePopup confirmDialog;
	/**
	 * True while the service is running; onClick uses it to choose start (4) or pause (5).
	 */
	private boolean timerRunning = false;
	ServiceStartActivity.ServiceStartInfo order;
	/**
	 * elapsedMillis holds the time of finished running spans; startMillis is the wall-clock time
	 * at which the current span began.
	 */
	private long startMillis = 0, elapsedMillis = 0;
	/**
	 * BuyerStartRunnable receives this activity; tickTimer posts it every 500 ms and removes it
	 * before each redraw.
	 */
	private Runnable tickTask = new BuyerStartRunnable(this);
	private Handler handler = new Handler();
	
	private void showPriceText(int priceFen) {
		// The two strings from splitPrice go to the big and small price views.
		String[] prices = StringUtil.getInstance().splitPrice(priceFen);
		holder.setText(R.id.big_price_text, prices[0]);
		holder.setText(R.id.small_price_text, prices[1]);
	}
	
	/**
	 * 显示一共花费了多长时间
	 * */
	private void showElapsed(long millis) {
		// Hours are not wrapped at 24: 90,061,000 ms is 90,061 s and shows as 25:01:01.
		long seconds = millis / 1000;
		String hourStr = padTwoDigits((int)(seconds / 3600));
		long elapsed = seconds % 3600;
		String minuteStr = padTwoDigits((int)(elapsed / 60));
		String secondStr = padTwoDigits((int)(elapsed % 60));
		holder.setText(R.id.take_time, hourStr + ":" + minuteStr + ":" + secondStr);
		// Only hourly pricing (priceType 0) is recomputed here; a pact price is set once in
		// registerCrashHandler.
		if (order != null && order.priceType == 0 && millis > 1000) {
			int priceFen;
			// The first 30 minutes cost the full price. After that the cost is whole minutes times
			// price/30: price 6000 and 45.5 minutes give 45 × 200 = 9000.
			if (millis <= 30 * 60 * 1000) {//30分钟以内
				priceFen = order.price;;
			} else {
				priceFen = (int)((millis / (60 * 1000)) * (order.price / 30d));
			}
			// The displayed cost is stored back into the order.
			order.cost = priceFen;
			showPriceText(priceFen);
		}
	}
	
	synchronized void tickTimer(boolean isStop) {
		// Every call first drops any pending tick, so at most one tick stays queued even when
		// onResume and a start response both call this.
		handler.removeCallbacks(tickTask);
		if (isStop || !timerRunning) return;
		// Example: elapsedMillis 60,000 with the span started 5,000 ms ago shows 00:01:05.
		long millis = elapsedMillis + (new Date()).getTime() - startMillis;
		showElapsed(millis);
		
		// Keeps re-posting every 500 ms until a stop call, or until timerRunning turns false.
		if (!isStop) handler.postDelayed(tickTask, 500);
	}
	
	/**
	 * 4开始服务，5暂停服务
	 * */
	private void postStartPause(int what) {
		// what 4 picks the start endpoint; any other value, including 5, picks pause.
		String endpoint = what == 4 ? "http://api.example/service_v/v1/buyerStartService"
				: "http://api.example/service_v/v1/buyerPauseService";
		Map<String, Object> taskParams = new HashMap<String, Object>();
		// Reads the saved "geo" position; without one the request sends lat and lng "0" and an
		// empty city and address.
		Postion postion = PropertyStore.getInstance(this).getObject("geo", Postion.class, null);
		if (postion == null) {
			taskParams.put("lat", "0");
			taskParams.put("lng", "0");
			taskParams.put("city", "");
			taskParams.put("address", "");
		} else {
			taskParams.put("lat", "" + postion.getLat());
			taskParams.put("lng", "" + postion.getLng());
			// City and address are Base64-encoded when present; empty values are sent as empty
			// strings.
			taskParams.put("city", "" + (TextUtils.isEmpty(postion.getCity()) ? "" : Base64.encode(postion.getCity())));
			taskParams.put("address", "" + (TextUtils.isEmpty(postion.getAddress()) ? "" : Base64.encode(postion.getAddress())));
		}
		taskParams.put("orderId", order.orderId);
		
		// Request type 1 carries what along, so onResult knows which action the reply is for.
		request(1, false, endpoint, taskParams, what);
	}
	
	private String padTwoDigits(int v) {
		// Pads single digits, so 7 becomes "07"; values of 100 or more keep all their digits.
		return v < 10 ? "0" + v : "" + v;
	}

	/**
	 * 订单状态，开始时间，暂停时间
	 * */
	private void releaseCrash() {
		Map<String, Object> taskParams = new HashMap<String, Object>();
		taskParams.put("orderId", order.orderId);
		// Request type 2; onResult loads the order's times and status from the reply.
		request(2, true, "http://api.example/service_v/v1/orderStatus", taskParams, "");
	}
	
	private void showCancelDialog() {
		// The popup is built once and reused; this activity receives its confirm callback.
		if (confirmDialog == null) {
			confirmDialog = new DeletePopup(this);
			confirmDialog.setOnDeleteConfirmListener(this);
		}
		DeletePopup.show(this, confirmDialog);
	}
	
	private void requestCancel() {
		Map<String, Object> taskParams = new HashMap<String, Object>();
		taskParams.put("orderId", order.orderId);
		taskParams.put("orderType", "1");

		// Passing Boolean.FALSE makes onResult show the cancel_service_*2_ messages.
		request(3, true, "http://api.example/service_v/v1/cancelOrder", taskParams, Boolean.FALSE);
	}

	@Override
	public void onResult(int requestType, boolean interacted, String data, Throwable error, boolean fromUser2, Serializable orderToPay) {
		AppLogger.logInfo("Content", data);
		// Only succflag 0 and 57 return early; parse errors and other flags fall through to the
		// failure toast.
		if (requestType == 1) {
			int what = (Integer) orderToPay;
			try {
				JSONObject json = new JSONObject(data);
				JSONObject records = json.optJSONObject("records");
				int succeedFlag = records.optInt("succflag", -1);
				
				// When checkLogin returns false, handling ends without any toast.
				if (!StringUtil.getInstance().checkLogin(BuyerStartService.this, succeedFlag, null)) {
					return;
				}
				
				if (succeedFlag == 0) {
					showToast(what == 4 ? R.string.start_success : what == 5 ? R.string.pause_success : R.string.finish_work_suc);
					// what 6 closes the screen; start and pause instead toggle the running state.
					if (what == 6) {
						onBackPressed();
					} else {
						// The state only flips after the server accepts, so a failed request
						// leaves the timer and button unchanged.
						timerRunning = !timerRunning;
						if (timerRunning) {
							startMillis = (new Date()).getTime();
							holder.setTextRes(R.id.stop_start_text, R.string.pause_work);
							holder.setImageResource(R.id.stop_start, R.drawable.btn_pause);
							tickTimer(false);
						} else {
							// Pausing folds the current span into elapsedMillis before the tick
							// stops, so a later start continues from that total.
							elapsedMillis = elapsedMillis + (new Date()).getTime() - startMillis;
							tickTimer(true);
							holder.setTextRes(R.id.stop_start_text, R.string.restart_work);
							holder.setImageResource(R.id.stop_start, R.drawable.btn_start);
						}
					}
					return;
					
				} else if (succeedFlag == 57) {
					showToast(R.string.order_close);
					onBackPressed();
					return;
				}
			} catch (Exception jsonException) {
				jsonException.printStackTrace();
			}
			showToast(what == 4 ? R.string.start_failure : what == 5 ? R.string.pause_failure : R.string.finish_fail);
			
		} else if (requestType == 2) {
			try {
				JSONObject json = new JSONObject(data);
				JSONObject meta = json.optJSONObject("_meta");
				// A missing status counts as "fail".
				String status = meta.optString("status", "fail");
				if ("SUCCESS".equals(status)) {
					JSONObject records = json.optJSONObject("records");
					order.status = records.optInt("status");
					// The server sends times in seconds; they are stored in milliseconds.
					order.bidTime = records.optLong("bidTime") * 1000;
					order.startTime = records.optLong("startTime") * 1000;
					order.pauseTime = records.optLong("pauseTime") * 1000;
					order.cancelTime = records.optLong("cancelTime") * 1000;
					order.payTime = records.optLong("payTime") * 1000;
					order.timeCount = records.optLong("timeCount") * 1000;
					order.serverTime = records.optLong("serverTime") * 1000;
					
					order.authorId = StringUtil.getInstance().getStringOr(records.optString("buyer"), null);
					order.authorId = StringUtil.getInstance().getStringOr(records.optString("seller"), null);
					
					// Status 3 shows zero, 5 shows the stored count as paused, 4 resumes running;
					// other statuses leave the display as it was.
					if (order.status == 3) {
						showElapsed(0);
					} else if (order.status == 5) {
						elapsedMillis = order.timeCount;
						showElapsed(elapsedMillis);
					} else if (order.status == 4) {
						// Adds the running time since the last start, measured on the server
						// clock: timeCount 600,000 plus serverTime − startTime 300,000 gives
						// 900,000 ms.
						elapsedMillis = order.timeCount + order.serverTime - order.startTime;
						timerRunning = true;
						// Later ticks add local time since this point to that total.
						startMillis = (new Date()).getTime();
						holder.setTextRes(R.id.stop_start_text, R.string.pause_work);
						holder.setImageResource(R.id.stop_start, R.drawable.btn_pause);
						tickTimer(false);
					}
					return;
				} else {
					if (!StringUtil.getInstance().checkLogin(this, -1, json)) {
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				
			showToast(R.string.get_order_status_fail);
			
		} else if (requestType == 3) {
			// In the shown code only requestCancel sends type 3, with FALSE.
			boolean forBuyer = (Boolean) orderToPay;
			try {
				JSONObject json = new JSONObject(data);
				JSONObject records = json.optJSONObject("records");
				int succeedFlag = records.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin((BaseActivity)getHostActivity(), succeedFlag, null)) {
					return;
				}
				
				if (succeedFlag == 0) {
					showToast(forBuyer ? R.string.cancel_service_success_ : R.string.cancel_service_success2_);//取消成功
					onBackPressed();
					return;
				} else {
					if (!StringUtil.getInstance().checkLogin((BaseActivity)getHostActivity(), -1, json)) {
						return;
					}
				}
			} catch (Exception jsonException) {
				jsonException.printStackTrace();
			}
			showToast(forBuyer ? R.string.cancel_service_fail_ : R.string.cancel_service_fail2_);
		}
	}

	@Override
	public void onDeleteConfirm(int id, int which) {
		// Only which == 1 sends the cancel request; other choices do nothing.
		if (which == 1) requestCancel();
	}
	
	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		
		holder.setImageResource(R.id.output_middle_ok, R.drawable.btn_ok);
		holder.setOnClickListener(R.id.output_left_cancel, this);
		holder.setOnClickListener(R.id.get_his_info, this);
		// The cancel button is hidden and made unclickable here.
		holder.setVisibility(R.id.cancel_order, View.INVISIBLE);
		holder.setClickable(R.id.cancel_order, false);
		
		order = (ServiceStartActivity.ServiceStartInfo) getIntent().getSerializableExtra("data");
		// A missing extra is replaced by an empty ServiceStartInfo, so later reads of order fields
		// do not hit null.
		if (order == null) {
			order = new ServiceStartActivity.ServiceStartInfo();
			showToast(R.string.no_service_present);
		} else {
			holder.setText(R.id.mile, getString(R.string.service_price_, 
					StringUtil.getInstance().formatPrice(order.price), 
					order.priceType == 1 ? getString(R.string.pactprice) : getString(R.string.hourprice)));
			// Pact prices (priceType 1) show their fixed cost once; hourly costs are shown by
			// showElapsed as time passes.
			if (order.priceType == 1) {
				order.cost = order.price;
				showPriceText(order.price);
			}
			
			// Start and pause controls are shown only when an order was passed.
			holder.setVisibility(R.id.stop_start_holder, View.VISIBLE);
			holder.setTextRes(R.id.output_middle_ok_text, R.string.issue_warn_finish);
			holder.setOnClickListener(R.id.stop_start, this);
		}
	}

	@Override
	public void initApplication() {
		super.initApplication();
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.output_left_cancel:
			onBackPressed();
			break;
			
		case R.id.get_his_info:
			// authorId is filled from the status reply and is blank until that arrives.
			if (StringUtil.getInstance().isBlank(order.authorId)) {
				showToast(R.string.get_user_info_fail);
			} else {
				ActivityNavigator.startChatWithUser(this, order.authorId);
			}
			break;
			
		case R.id.stop_start:
			// 5 pauses a running service; 4 starts or restarts it.
			postStartPause(timerRunning ? 5 : 4);
			break;
			
		case R.id.cancel_order:
			showCancelDialog();
			break;
		
		default:break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View rootView = getLayoutInflater().inflate(R.layout.activity_buyer_start_service, null);
		holder = new ViewHolder(rootView);
		setContentView(rootView);
		// registerCrashHandler uses holder, so it must run after the layout is inflated.
		registerCrashHandler();
		initApplication();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Status is reloaded on every resume so the timer follows the server.
		releaseCrash();
		// Redraws once if the timer is running; otherwise it only clears pending ticks.
		tickTimer(false);
	}
	
	@Override
	protected void onPause() {
		// Stops ticking while the screen is paused; timerRunning is kept, and onResume reloads the
		// status.
		tickTimer(true);
		super.onPause();
	}
}
