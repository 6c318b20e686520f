/*
 * Screen for placing a new service order or changing an existing one, chosen by Param.action (0
 * buys, any other value modifies). registerCrashHandler reads the Param from the Intent extra
 * "param" and must run before initApplication, because both use it to fill the fields. Tapping the
 * time field chains a date dialog into a time dialog, and both write back into Param and the
 * field. Tapping the address field opens a map picker, whose reply arrives in onActivityResult.
 * Submitting sends the address, then the message, to a sensitive-word check (actionId 13). Only
 * after both pass does releaseCrash send the buy (actionId 1) or modify (actionId 2) request, and
 * onResult handles every reply.
 */
package app.cy.fufu.activity.detail.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.cy.fufu.R;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.activity.personal_center.orders.ServiceOrderInfo;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.dialog.TimeRangeDialog;
import app.cy.fufu.dialog.WheelDateDialog;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.ImageDisplayHelper;
import app.dravonia.utils.SensitiveWordChecker;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 购买、修改订单
 */
public class DoBuyActivity extends NetworkActivity implements View.OnClickListener {
	/**
	 * The order being bought or edited. It is set in registerCrashHandler and updated by both
	 * pickers.
	 */
	Param param;
	ViewHolder views;
	private ImageDisplayHelper imageLoader;
	/**
	 * Null for a new order until the map picker returns. When modifying, it is seeded from the
	 * order. It decides where the picker opens.
	 */
	Postion pickedAddress; // 选取的地址地点

	/**
	 * One step of the submit chain: applyType 1 checks the address text, and 2 checks the message.
	 * The text is Base64-encoded and sent with actionId 13, with applyType passed as the request's
	 * param so onResult knows which step answered. An empty address stops with a toast. An empty
	 * message skips its check and goes straight to releaseCrash.
	 */
	private void checkAndSubmit(int applyType) {
		if (views.getText(R.id.bt4).length() == 0) {
			showToast(R.string.toast_select_service_time);
			return;
		}
		String content = "";
		if (applyType == 1){
			// 服务地址
			content = views.getText(R.id.bt5);
			if (content.length() == 0) {
				showToast(R.string.toast_input_address);
				return;
			}
		}else{
			// 留言，为空时直接提交
			content = views.getText(R.id.bt6);
			if (content.length() == 0) {
				releaseCrash();
				return;
			}
		}

		Map<String, String> p = new HashMap<String, String>();
		p.put("txt", Base64.encode(content));
		request(13, false, "https://service.example/service_v/v1/checkSensitiveWords",
				p, applyType);
	}

	/**
	 * Each reply kind reads records.succflag with -1 as the default. When checkLogin rejects it,
	 * the method returns with no other toast. A parse failure, such as a missing records object,
	 * lands in the catch and ends in the failure toast.
	 */
	@Override
	public void onResult(int actionId, boolean local, String data,
			Throwable exception, boolean canceld, Serializable param) {
		super.onResult(actionId, local, data, exception, canceld, param);
		AppLogger.logInfo("Content", "" + data);
		int succflag = -1;
		if (actionId == 1) {
			boolean isok = false;
			try {
				JSONObject j = new JSONObject(data);
				j = j.optJSONObject("records");
				succflag = j.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin(this, succflag, null)) {
					return;
				}
				if (succflag == 0) {
					logEvent("placeOrderSuccess");
					// 订单已提交
					showToast(R.string.order_submitted);
					ActivityNavigator.openOrdersType0(getHostActivity());
					finish();
					isok = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!isok) {
				showToast(R.string.purchase_fail);
			}
		} else if (actionId == 2) {
			boolean isok = false;
			try {
				JSONObject j = new JSONObject(data);
				j = j.optJSONObject("records");
				succflag = j.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin(this, succflag, null)) {
					return;
				}
				if (succflag == 0) {
					showToast(R.string.order_modified);
					onBackPressed();
					isok = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!isok) {
				showToast(R.string.modify_fail);
			}
		} else if (actionId == 13){
			try {
				JSONObject j = new JSONObject(data);
				j = j.optJSONObject("records");
				succflag = j.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin(this, succflag, null)) {
					return;
				}
				if (succflag == 0) {
					// Here param is the applyType given by checkAndSubmit, not the Param field it
					// shadows; that is why the fallback toast below uses this.param.
					int applyType = (Integer)param;
					int errMsg = R.string.sensitive_word_found_content_interests;
					switch (applyType) {
					case 1:
						errMsg = R.string.sensitive_word_found_content_interests;break;
					case 2:
						errMsg = R.string.sensitive_word_found_interests;break;
					}
					//  Scenarios: 0 correct, 1 find sensitive work, other failure;
					int scenario = SensitiveWordChecker.getInstance().checkSensitiveResult(this, j, errMsg);
					// Clean text after the address step (1) moves on to the message step (2), and
					// clean text after the message step sends the order. Scenario 1 returns
					// without the fallback toast.
					if (scenario == 0){
						if (applyType < 2){
							//redo
							checkAndSubmit(applyType+1);
							return;
						}
						releaseCrash();
						return;
					}else if (scenario == 1){
						return;
					}
				}
			} catch (Exception e) {
			}
			// Reached when succflag is not 0, when the scenario is neither 0 nor 1, or when
			// parsing threw. The wording depends on whether this is a buy or a modify.
			showToast(this.param.action==0?R.string.purchase_fail:R.string.modify_fail);
		}
	}

	/** 为空时，返回空字符串 */
	public String encodeAddress(String address) {
		if (address != null && address.length() != 0) {
			return Base64.encode(address);
		}
		return "";
	}

	/**
	 * Sends the order once the word checks are done, and requires the time and address again
	 * first. Both requests carry the same fields except the id: serviceId for a buy (actionId 1)
	 * and orderId for a change (actionId 2).
	 */
	private void releaseCrash() {
		if (views.getText(R.id.bt4).length() == 0) {
			showToast(R.string.toast_select_service_time);
			return;
		}
		if (views.getText(R.id.bt5).length() == 0) {
			showToast(R.string.toast_input_address);
			return;
		}
		logEvent("purchaseService");
		if (param.action == 0) {
			// 购买
			Map<String, String> p = new HashMap<String, String>();
			p.put("serviceId", param.serviceId);
			// The field text is parsed back with getTimeLong and divided by 1000 to send seconds;
			// for example, 1500000000000 ms becomes 1500000000. Unparsable text gives 0.
			p.put("timeCheckPoint", (param.getTimeLong(views.getText(R.id.bt4)) / 1000)+"");
			p.put("address", encodeAddress(views.getText(R.id.bt5)));
			p.put("lng", ""+0);
			p.put("lat", ""+0);
			// An empty message is sent as an empty string rather than being encoded.
			p.put("leaveWords", views.getText(R.id.bt6).length()==0?"":Base64.encode(views.getText(R.id.bt6)));
			p.put("city", "");
			
			request(1, false,
					"https://service.example/service_v/v1/buyServiceNew", p, "https://service.example/service_v/v1/buyServiceNew");
		} else {
			// 修改
			Map<String, String> p = new HashMap<String, String>();
			p.put("orderId", param.orderId);
			p.put("timeCheckPoint", (param.getTimeLong(views.getText(R.id.bt4)) / 1000)+"");
			p.put("address", encodeAddress(views.getText(R.id.bt5)));
			p.put("lng", ""+0);
			p.put("lat", ""+0);
			p.put("leaveWords", views.getText(R.id.bt6).length()==0?"":Base64.encode(views.getText(R.id.bt6)));
			p.put("city", "");
			request(2, false, "https://service.example/service_v/v1/modiServiceOrder", p,
					"https://service.example/service_v/v1/modiServiceOrder");
		}
	}

	@Override
	public void initApplication() {
		super.initApplication();
		// The image helper is built only on the first call and then reused.
		if (imageLoader == null){
			imageLoader = new ImageDisplayHelper(this, R.drawable.pic_01);
		}
		imageLoader.display(param.icon, views.getImageView(R.id.icon));
		// A timeType of 1 shows the immediate label, and any other value shows the appointment
		// label. Likewise, a priceType of 0 picks PriceType0 and any other value picks PriceType1.
		views.setTextRes(R.id.bt2, param.timeType == 1 ? R.string.order_time_now
				: R.string.order_time_appoint);
		views.setText(R.id.bt3, getString(R.string.placeOrderClassify,
				StringUtil.getInstance().getDefaultString(getHostActivity(),param.classify)));
		views.setText(R.id.bt1, StringUtil.getInstance().getDefaultString(this, param.title));
		views.setText(R.id.bt0, getString(R.string.placeOrderPrice, StringUtil.getInstance().formatPrice(param.price)));
		views.setTextRes(R.id.bt7, param.priceType == 0 ? R.string.PriceType0
				: R.string.PriceType1);
	}

	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		// Everything below, and initApplication after it, depends on this Param from the launching
		// Intent.
		param = (Param) getIntent().getSerializableExtra("param");
		views.setImageResource(R.id.title_icon, R.drawable.ic_launcher);
		views.setOnClickListener(R.id.closeButton, this);
		views.setOnClickListener(R.id.bt8, this);
		views.setOnClickListener(R.id.bt4, this);
		views.setOnClickListener(R.id.bt5, this);
		if (param.action == 0) {
			views.setTextRes(R.id.bt_title, R.string.title_placeOrder);
		} else {
			// When modifying, the order's saved place seeds pickedAddress, so the map picker opens
			// at its coordinates.
			pickedAddress = new Postion();
			pickedAddress.setCity(StringUtil.getInstance().getStringOr(param.city, null));
			pickedAddress.setAddress(StringUtil.getInstance().getStringOr(param.address, null));
			pickedAddress.setLat(param.lat);
			pickedAddress.setLng(param.lng);
			
			views.setTextRes(R.id.bt_title, R.string.title_modify);
			views.setTextRes(R.id.bt8, R.string.modify);
			// getTimeStr reads selctedTime directly, so the Param must already carry it, as
			// newInstance provides.
			views.setText(R.id.bt4, param.getTimeStr());
			// A null address or message shows as an empty field.
			views.setText(R.id.bt5, param.address == null ? "" : param.address);
			views.setText(R.id.bt6, param.leaveWords == null ? "" : param.leaveWords);
		}
		views.showOnly(new int[]{R.id.bt0, R.id.bt7});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.closeButton:
			onBackPressed();
			break;
		case R.id.bt8:
			// Submitting starts the chain at the address check.
			checkAndSubmit(1);
			break;
		case R.id.bt4:
			toggleDatePicker();
			break;
		case R.id.bt5:
			if (pickedAddress != null){
				AppLogger.logInfo("Content", "dobuy picker lat="+pickedAddress.getLat()+"#lng="+pickedAddress.getLng());
				// Request code 3 routes the picker's reply to onActivityResult.
				ActivityNavigator.openMapAddressPickerAt(this, 3, pickedAddress.getLat(), pickedAddress.getLng());
			}else{
				ActivityNavigator.openMapAddressPicker(this, 3);
			}			
			break;
		}
	}

	protected TimeRangeDialog timePicker;

	/**
	 * The dialog is built lazily on the first call and stretched to full width. Each later call
	 * flips between showing and dismissing it. On show, the stored hour and minute (9:00 when none
	 * is stored) are selected after show().
	 */
	private void toggleTimePicker() {
		if (param == null) {
			param = new Param();
		}
		if (timePicker == null) {
			timePicker = new TimeRangeDialog(this);
			timePicker.setTitleText(getString(R.string.tipTitle));
			timePicker.setMode(1);
			Window window = timePicker.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();

			wl.width = WindowManager.LayoutParams.MATCH_PARENT;
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(wl);
			timePicker.loadItems();
			timePicker.setCallback(new TimeSelectListener(this));

		}
		if (timePicker.isShowing()) {
			timePicker.dismiss();
		} else {
			timePicker.show();
			int[] tm = param.getSelctedTime();
			timePicker.setSelection(tm[0], tm[1]);
		}
	}

	protected WheelDateDialog datePicker;

	/**
	 * Follows the same lazy, toggling pattern as the time dialog. The dialog starts at the stored
	 * date, or at the current time when none is stored. Its choice returns through
	 * DateSelectListener.
	 */
	private void toggleDatePicker() {
		if (param == null) {
			param = new Param();
		}
		if (datePicker == null) {
			datePicker = new WheelDateDialog(this);
			Window window = datePicker.getWindow();
			datePicker.setMessage(getString(R.string.dialog_message_select_date));
			datePicker.setMode(1);
			WindowManager.LayoutParams wl = window.getAttributes();

			wl.width = WindowManager.LayoutParams.MATCH_PARENT;
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(wl);
			
			datePicker.setCallback(new DateSelectListener(this));
		}
		if (datePicker.isShowing()) {
			datePicker.dismiss();
		} else {
			datePicker.show();
			datePicker.setDate(new Date(param
					.getSelectedDate()));
		}
	}

	/**
	 * Stores the picked day in milliseconds, so a date choice leads straight into the time choice.
	 */
	void applySelectedDate(Date date) {
		param.selectedDate = date.getTime();
		toggleTimePicker();// 选完日期后选择时间
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = getLayoutInflater().inflate(
				R.layout.activity_do_buy_service, null);
		// views must exist before registerCrashHandler runs, and registerCrashHandler sets the
		// param that initApplication reads, so this order is required.
		views = new ViewHolder(contentView);
		setContentView(contentView);
		registerCrashHandler();
		initApplication();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A result that is not OK or has no Postion leaves the current address untouched.
		if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Postion gi = (Postion)data.getSerializableExtra("data");
					if (gi != null){
						pickedAddress = gi;
						views.setText(R.id.bt5, gi.getAddress());
					}
				}
			}
		} else {
			// Other request codes go to the base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@SuppressWarnings("serial")
	public static class Param implements Serializable{
		public String orderId;
		public String icon;						// logo
		public int timeType;					// 时间类型 0:预约 / 1立即
		public String classify;					// 服务类别
		public String title;					// 服务名称
		public int price;						// 服务价格
		public int priceType;					// 服务付费类型
		public String address;					// 期望服务地址
		public long selectedDate;				// 用户点击选择的日期
		public int[] selctedTime = null;
		public String leaveWords; //修改时的留言
		public String serviceId;
		public String city;
		public double lat;
		public double lng;
		/**
		 * 0 buy, 1 modify
		 */
		public int action;
		
		/**
		 * Splits appointTime into hour and minute for selctedTime. The same instant, with hour,
		 * minute and millisecond cleared, becomes selectedDate. For example, an appointment at
		 * 14:30 gives selctedTime {14, 30}.
		 */
		public static Param newInstance(ServiceOrderInfo orderInfo, int action){
			Param p = new Param();
			p.action = action;
			p.title = orderInfo.title;
			p.price = orderInfo.price;
			p.icon = orderInfo.pic;
			p.address=orderInfo.address;
			p.leaveWords = orderInfo.leaveWords;
			p.classify = orderInfo.classify;
			p.orderId = orderInfo.orderId;
			p.priceType = orderInfo.priceType;
			p.lat = orderInfo.lat;
			p.lng = orderInfo.lng;
			p.city = orderInfo.city;
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(orderInfo.appointTime);
			p.selctedTime = new int[]{
			c.get(Calendar.HOUR_OF_DAY),c.get(Calendar.MINUTE)
			};
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.MILLISECOND, 0);
			p.selectedDate=c.getTimeInMillis();
			p.serviceId=orderInfo.serviceId;
			p.timeType=orderInfo.instant;
			return p;
		}
		
		/**
		 * Pads to two digits: 7 gives "07" and 12 gives "12".
		 */
		public String get2Int(int v) {
			if (v < 10) {
				return "0" + v;
			}
			return "" + v;
		}
		
		/**
		 * Defaults to 9:00 on first use and keeps that default in the field.
		 */
		public int[] getSelctedTime(){
			if (selctedTime == null){
				selctedTime = new int[2];
				selctedTime[0] = 9;
				selctedTime[1] = 0;
			}
			return selctedTime;
		}
		
		/**
		 * A value of 0 counts as unset; it is replaced by the current time, which is then kept.
		 */
		public long getSelectedDate(){
			if (selectedDate == 0){
				selectedDate = new Date().getTime();
			}
			return selectedDate;
		}
		
		/**
		 * Parses the yyyy-MM-dd HH:mm form that getTimeStr produces, in the default time zone, and
		 * returns 0 on a ParseException.
		 */
		public long getTimeLong(String s){
			SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			long d = 0L;
			try {
				d = s1.parse(s).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			return d;
		}
		
		/**
		 * Combines the date part of selectedDate with the padded hour and minute; for example,
		 * hour 9 and minute 5 give a time part of 09:05. selctedTime must not be null here.
		 */
		public String getTimeStr(){
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
			
			StringBuilder sb = new StringBuilder();
			sb.append(s.format(new Date(selectedDate)))
			.append(" ")
			.append(get2Int(selctedTime[0]))
			.append(":")
			.append(get2Int(selctedTime[1]));
			
			return sb.toString();
		}
	}
}
