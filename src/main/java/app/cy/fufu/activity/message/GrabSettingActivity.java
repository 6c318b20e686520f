/*
 * Loads, edits and saves order-grab settings on a single screen. Each onResume sends request type
 * 2, and onResult turns its JSON into a GrabSettings that applySettings pushes into the switches,
 * day buttons, time range, price and distance fields, address and skill grid. Taps write straight
 * into switchStates, dayFlags and workdayStates, and the time range is picked in a
 * TimeRangeDialog. saveSettings builds a flat parameter map from those arrays, the text fields and
 * the stored settings, then posts it as request type 3; on success it shows a toast and goes back.
 * onCreate must create binder before registerCrashHandler wires the views and creates
 * skillAdapter, which applySettings and onResult both use.
 */
package app.cy.fufu.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.OnSwipeStateListener;
import app.cy.fufu.activity.personal_center.SwitchView;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.dialog.TimeRangeDialog;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.view.GridView;
import app.dravonia.utils.AnimationCallback;
import app.dravonia.utils.AnimationListenerAdapter;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrabSettingActivity extends NetworkActivity implements
		View.OnClickListener, OnSwipeStateListener {

	
	private GridView skillGrid;
	
	private final int mode = 1;

	/**
	 * Index-aligned with switchIds; saveSettings sends entries 0 to 3 as acceptInstant,
	 * acceptSubscribe, voiceNotify and shakeNotify.
	 */
	private boolean[] switchStates = {false,false,false,false};
	private int[] switchIds = { R.id.audit_status_switch, R.id.last_all_switch,
			R.id.engine_status_switch, R.id.safe_status_switch };
	
	ViewHolder binder;
	/**
	 * Index 0 is Monday through 6 Sunday, aligned with dayIds and the monday..sunday parameters;
	 * onClick never lets every entry become false.
	 */
	private boolean[] dayFlags = { false, false, false, false, false, false,
			false };

	private int[] dayIds = { R.id.mon_btn, R.id.tue_btn, R.id.wed_btn,
			R.id.thu_btn, R.id.fri_btn, R.id.sat_btn, R.id.sun_btn };

	private int[] workdayIds = { R.id.workday_btn, R.id.holiday_btn };

	/**
	 * Entry 0 is the workday button and 1 the holiday button; onClick keeps at least one of them
	 * true, and workdayMode turns the pair into a single code.
	 */
	private boolean[] workdayStates = { true, true };
	


	/**
	 * Created on the first time-range tap and reused afterwards.
	 */
	protected TimeRangeDialog loadingDialog3;
	
	/**
	 * Stays null until a load, reset or location refresh; saveSettings does nothing while it is
	 * null or has no startTime.
	 */
	GrabSettings settings;
	TimeSlotAdapter skillAdapter;
	
	/**
	 * Mirrors cfg into the screen state and views, then keeps cfg as settings; it needs binder and
	 * skillAdapter, so it only works after registerCrashHandler has run.
	 */
	private void applySettings(GrabSettings cfg) {
		
		// Fills the existing four-element array in place, so it stays aligned with switchIds.
		cfg.copyDaysTo(this.switchStates);
		
		
		for (int i = 0; i < switchIds.length; i++) {
			SwitchView sw = (SwitchView) binder.findView(switchIds[i]);
			sw.setSwitchStatus(this.switchStates[i]);

		}
		
		// Assigned by reference, so later day toggles write directly into cfg.weekdayEnabled.
		this.dayFlags = cfg.weekdayEnabled;
		for (int i = 0; i < dayIds.length; i++) {
			binder.setSelected(dayIds[i], this.dayFlags[i]);
		}
		
		binder.setText(R.id.timerange_btn_value, cfg.formatTimeRange());
		
		cfg.fillRepeatFlags(this.workdayStates);
		for (int i = 0; i < this.workdayIds.length; i++) {
			binder.setSelected(workdayIds[i], this.workdayStates[i]);

		}

		// A zero value shows as an empty field, and readInt turns an empty field back into 0 when
		// saving.
		binder.setText(R.id.highprice_btn_value,
				cfg.sortMode == 0 ? "" : StringUtil.getInstance().formatPrice(
						cfg.sortMode));

		binder.setText(R.id.allupper_btn,
				cfg.maxPrice == 0 ? "" : StringUtil.getInstance().formatPrice(
						cfg.maxPrice));
		binder.setText(R.id.alllower_btn,
				cfg.minPrice == 0 ? "" : StringUtil.getInstance().formatPrice(
						cfg.minPrice));
		binder.setText(
				R.id.distance_btn_value,
				cfg.maxDistanceLimit == 0 ? "" : StringUtil.getInstance()
						.formatPrice(cfg.maxDistanceLimit));

		
		binder.setText(R.id.minprice_btn_value,
				String.format("", cfg.searchRadius));
		
		// When a location is stored in shared data, its address and coordinates replace the ones
		// that came with cfg; otherwise cfg keeps its own.
		Postion p = Postion.fromShared(getHostActivity(), null);
        if ( p != null && p.getAddress() != null ) {
    		binder.setText(R.id.address_btn_value, p.getAddress());
        	cfg.latitude = p.getLng();
        	cfg.longitude = p.getLat();
        	cfg.remark = p.getAddress();
        }
		
        
        
		// Replaces the grid content with the slots held by cfg.
		this.skillAdapter.setItems(cfg.selectedSlots);
		AppLogger.logInfo("Content", "" + this.skillAdapter.getCount());
		this.skillAdapter.notifyDataSetChanged();
		this.settings = cfg;
	}
	
	/**
	 * Encodes a flag as 1 or 0 for request parameters.
	 */
	private int boolToInt( boolean what ) {
		return what ? 1 : 0;
	}
	
	/**
	 * Converts "HH:mm" text to minutes since midnight, for example "08:30" gives 8*60+30 = 510;
	 * text without a colon or with non-numeric parts throws.
	 */
	private String timeToMinutes( String time ) {
		String[] mags = time.split("[:]");
    	int minutes = Integer.valueOf(mags[0]) * 60 + Integer.valueOf(mags[1]);
    	
    	return "" + minutes;
	}
	
	/**
	 * Requests the stored settings as request type 2 with no parameters; onResult's reqType 2
	 * branch handles the reply. onResume calls it, so any successful reload replaces unsaved
	 * on-screen edits.
	 */
	private void releaseCrash() {
		
		doRequest(2, true,
				"http://api.service.example/service_v/v1/robConsumeSettingsGet", new HashMap<String, String>(),
				false, false, "", new int[] {});
		
		
		
	}
	
	/**
	 * Sends the current screen state as request type 3, which onResult's reqType 3 branch handles.
	 */
	private void saveSettings() {
		
		if( settings == null || settings.startTime == null ) {
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		
			params.put("acceptInstant", "" + boolToInt( switchStates[0] ));
			params.put("acceptSubscribe", "" + boolToInt( switchStates[1] ));
			params.put("voiceNotify", "" + boolToInt( switchStates[2] ));
			params.put("shakeNotify", "" + boolToInt( switchStates[3] ));

			params.put("monday", "" + boolToInt( dayFlags[0] ));
			params.put("tuesday", "" + boolToInt( dayFlags[1] ));
			params.put("wednesday", "" + boolToInt( dayFlags[2] ));
			params.put("thursday", "" + boolToInt( dayFlags[3] ));
			params.put("friday", "" + boolToInt( dayFlags[4] ));
			
			params.put("saturday", "" + boolToInt( dayFlags[5] ));
			params.put("sunday", "" + boolToInt( dayFlags[6] ));
			
				params.put("workStart", "" + GrabSettings.parseMinutes(this.settings.startTime) );
				params.put("workEnd", "" + GrabSettings.parseMinutes(this.settings.endTime));
		
		params.put("", "" + workdayMode());
		
		// readInt returns toCents values; if the two fields give 30 and 10, the request carries
		// minPrice=10 and maxPrice=30.
		int minPrice = readInt(R.id.highprice_btn_value);
		int maxPrice = readInt(R.id.allupper_btn);

		// the smaller of the two entered values is sent as the lower bound
		if (maxPrice >= minPrice) {
			params.put("minPrice", "" + minPrice);
			params.put("maxPrice", "" + maxPrice);
		} else {
			params.put("minPrice", "" + maxPrice);
			params.put("maxPrice", "" + minPrice);
		}
		
		// The second pair comes from the alllower and distance fields and goes out as
		// minAPrice/maxAPrice under the same swap rule.
		minPrice = readInt(R.id.alllower_btn);
		maxPrice = readInt(R.id.distance_btn_value);
		if (maxPrice >= minPrice) {
			params.put("minAPrice", "" + minPrice);
			params.put("maxAPrice", "" + maxPrice);
		} else {
			params.put("minAPrice", "" + maxPrice);
			params.put("maxAPrice", "" + minPrice);
		}
		
		
		// Sent as Double text, so "5" becomes "5.0" and an empty field becomes "0"; non-numeric
		// text makes Double.valueOf throw.
		params.put("radius", formatValue(R.id.minprice_btn_value, false));
		
		
		
		params.put("mylng", "" + this.settings.latitude );
		params.put("mylat", "" + this.settings.longitude);
		// The address goes out Base64-encoded.
		params.put("address", "" + Base64.encode(this.settings.remark ) );
		
		// Selected skills are joined with semicolons.
		params.put("skills", this.skillAdapter.joinSelectedNames(";"));
		
		 AppLogger.logInfo("Content", "param:" + params.toString());
		
		request(3, false, "http://api.service.example/service_v/v1/robConsumeSettingsModify", params, "");
	}
	
	/**
	 * Returns 2 when both buttons are selected, 1 when only workday is, and 0 when only holiday
	 * is; both off cannot happen because onClick prevents it.
	 */
	private int workdayMode() {
		int curWorkday = 1;
		
		if( workdayStates[0] && workdayStates[1] ) {
			curWorkday = 2;
		} else if( !workdayStates[0] ) {
			curWorkday = 0;
		}
		return curWorkday;
	}
	
	
	/**
	 * Replaces settings with a fresh GrabSettings but carries over the existing slot list after
	 * clearSelection, then redraws everything through applySettings.
	 */
	private void resetSettings() {
		GrabSettings senDefault = new GrabSettings();
		// Creating settings when it is null ensures there is a slot list to carry over.
		if( settings == null ) {
			settings = new GrabSettings();
		}
		settings.clearSelection();
		senDefault.selectedSlots = settings.selectedSlots;
		
		settings = senDefault;
	
		applySettings(settings);
		
	}
	
	/**
	 * Copies the shared location into settings and the address field, or shows a failure toast
	 * when no address is stored; it creates settings first if none exist yet.
	 */
	final void refreshLocation() {
		if( settings == null ) {
			settings = new GrabSettings();
		}
		Postion p = Postion.fromShared(getHostActivity(), null);
        if ( p != null && p.getAddress() != null ) {
        	settings.remark = p.getAddress();
        	settings.longitude = p.getLat();
        	settings.latitude = p.getLng(); 
    	        binder.setText(R.id.address_btn_value, settings.remark );
        } else {
                showToast(R.string.map_location_failure);
        }
	
	}
	
	/**
	 * Built in a field initializer with this screen; it receives the callbacks of the refresh icon
	 * animation.
	 */
	private AnimationCallback actionListener = new GrabSettingAnimationListener(this);
	/**
	 * Starts hidden_animation on the refresh icon, with the callbacks going to actionListener.
	 */
	private void playAnimation() {
		
		Animation animation = AnimationUtils.loadAnimation(this,  R.anim.hidden_animation);
		animation.setAnimationListener(new AnimationListenerAdapter(actionListener));
		binder.findView(R.id.refreshLocationIcon).startAnimation(animation);
	}
	
	/**
	 * Builds the dialog once (mode 2, full width, wrapped height, items loaded, callback set); a
	 * tap while it is showing closes it instead.
	 */
	private void toggleLoadingDialog() {
		
		if( settings == null ) {
			settings = new GrabSettings();
		}
		
		if (loadingDialog3 == null) {
			loadingDialog3 = new TimeRangeDialog(this);
			loadingDialog3.setMode(2);
			loadingDialog3
					.setTitleText(getString(R.string.work_time_range_select));

			Window dialogWindow = loadingDialog3.getWindow();
			WindowManager.LayoutParams layoutParams = dialogWindow
					.getAttributes();
			layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(layoutParams);

			loadingDialog3.loadItems();
			loadingDialog3.setCallback(new TimeSlotPickerCallback(this));
		}
		if (loadingDialog3.isShowing()) {
			loadingDialog3.dismiss();
			return;
		}

		loadingDialog3.show();
		
		// The selection is applied after show(), using index 0 of getSlotIndices as the start and
		// index 1 as the end.
		int[] rng = this.settings.getSlotIndices();
		loadingDialog3.setSelection(rng[0], rng[1]);
	}
	/**
	 * An empty field gives 0; other text goes through toCents, and negative results are clamped to
	 * 0.
	 */
	public int readInt(int id) {
		String num = binder.getText(id);
		if (num.length() == 0) {
			return 0;
		}
		int value = StringUtil.getInstance().toCents(num);
		if (value < 0) {
			value = 0;
		}

		return value;
	}
	
	/**
	 * For empty text returns "0"; with isCurrency it returns the clamped toCents value, otherwise
	 * the Double text, so "12.5" stays "12.5".
	 */
	private String formatValue( int id, boolean isCurrency ) {
		String what = binder.getText(id);
		String formatted = "";

		if (what.length() == 0) {
			formatted = "0";
		} else if (isCurrency) {
			formatted = "" + StringUtil.getInstance().toCents(what);
			if (Integer.valueOf(formatted) < 0) {
				formatted = "0";
			}
		} else {
			formatted = "" + Double.valueOf(what);
		}
		
		return formatted;
	}
	
	private Handler handler = new GrabSettingHandler(this);
	
	/**
	 * reqType 1 carries the skill categories, 2 the stored settings and 3 the save result; each
	 * branch catches its own parse errors.
	 */
	@Override
	public void onResult(int reqType, boolean succ, String result,
			Throwable error, boolean fromCache, Serializable attach) {
		super.onResult(reqType, succ, result, error, fromCache, attach);
		AppLogger.logInfo("Content", "" + result);
		if (reqType == 1) {
			
			
			try {
				
				
				
				List<TimeSlot> items = new ArrayList<TimeSlot>();
				                      
				JSONObject obj = new JSONObject(result);
				// If _meta is missing, the call throws and is caught, leaving the grid unchanged;
				// any status other than SUCCESS clears the grid.
				String status = obj.optJSONObject("_meta").optString("status","fail");
				if( "SUCCESS".equals(status) ) {
					JSONArray array = obj.optJSONObject("records").optJSONArray("classifyList");
					
					for( int i = 0; array != null && array.length() > i; i++ ) {
						JSONObject sobj = array.optJSONObject(i);
						
						if( sobj == null ) {
							continue;
						}
						
						TimeSlot slot = new TimeSlot();
						slot.name = sobj.optString("typeId", "");
						slot.value = sobj.optString("name", "");
						
						slot.selected = false;
						
						items.add(slot);
					}
					
				}
				
				skillAdapter.setItems(items);
				skillAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		} else if (reqType == 2) {

			try {
				JSONObject joResult = new JSONObject(result + "");
				JSONObject joNote = joResult.optJSONObject("records");
				// succflag defaults to -1 when absent; if checkLogin rejects the code, the method
				// returns without showing a toast.
				int statusCode = joNote.optInt("succflag", -1);
				
				if ( !StringUtil.getInstance().checkLogin((BaseActivity)this, statusCode, null) ) {
					// 未登录
					return;
				}
				
				// Only succflag 0 applies the settings; other codes and parse errors fall through
				// to the request_error toast.
				if (statusCode == 0) {
					GrabSettings settings = new GrabSettings();
					// 服务器响应有效的信息
					settings.morningEnabled = (joNote.optInt("acceptInstant", 1) == 1);
					settings.afternoonEnabled = (joNote.optInt("acceptSubscribe", 1) == 1);
					settings.eveningEnabled = (joNote.optInt("voiceNotify", 1) == 1);
					settings.nightEnabled = (joNote.optInt("shakeNotify", 1) == 1);
					
					JSONArray tmpArray = joNote.optJSONArray("");
					if( tmpArray != null && tmpArray.length() > 0 ) {
						// Array entries fill weekdayEnabled in order, starting with Monday; an
						// entry with no day value counts as enabled.
						for( int i = 0; i < tmpArray.length(); i++ ) {
							JSONObject jsonItem = tmpArray.optJSONObject(i);
							settings.weekdayEnabled[i] = (jsonItem.optInt("day", 1) == 1);
						}
					}
					
					
				
					// Missing keys keep the defaults of the new GrabSettings.
					settings.startMinutes = joNote.optInt("workStart", settings.startMinutes);
					settings.endMinutes = joNote.optInt("workEnd", settings.endMinutes);
					settings.repeatMode = joNote.optInt("", settings.repeatMode);
					// The server's minPrice lands in sortMode, which fills the highprice field,
					// and maxPrice fills allupper; saveSettings reads these two fields back as the
					// first price pair.
					settings.sortMode = joNote.optInt("minPrice", 0);
					settings.maxPrice = joNote.optInt("maxPrice", settings.maxPrice );
					// minAPrice and maxAPrice fill the alllower and distance fields, which make up
					// the second pair that saveSettings sends.
					settings.minPrice = joNote.optInt("minAPrice", settings.minPrice);
					settings.maxDistanceLimit = joNote.optInt("maxAPrice", settings.maxDistanceLimit);
					settings.searchRadius = joNote.optDouble("radius", settings.searchRadius);
					
					
					settings.latitude = joNote.optDouble("lng", settings.latitude);
					settings.longitude = joNote.optDouble("lat", settings.longitude);
					
					settings.remark = StringUtil.getInstance().getStringOr(joNote.optString("address"), "");
					
					JSONArray joProds = joNote.optJSONArray("skills");
					if( joProds != null && joProds.length() > 0 ) { 
						
						for( int i = 0; i < joProds.length(); i++ ) {
							JSONObject joNext = joProds.optJSONObject(i);
							if (joNext == null) {
								continue;
							}
							
							TimeSlot slot = new TimeSlot();
							// Only selectflag 1 marks a skill as selected.
							slot.selected = joNext.optInt("selectflag", 0) == 1;
							slot.value = StringUtil.getInstance().getDefaultString(this.getHostActivity(), joNext.optString("name"));
							slot.name = StringUtil.getInstance().getStringOr(joNext.optString(""), null);
							
							// Skills with a missing id or an id of "0" are left out.
							if( slot.name == null || "0".equals(slot.name) ) {
								continue;
							}
							
							settings.addSlot(slot);
						}
					}
					
					// Returning here skips the error toast below.
					applySettings(settings);
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();

			}
			
			showToast(R.string.request_error);
			
		} else if( reqType == 3 ) {
			try {
				// A reply without records throws, is caught, and ends in the error toast.
				int statusCode = new JSONObject(result + "").optJSONObject("records").optInt("succflag", -1);
				
				if ( !StringUtil.getInstance().checkLogin((BaseActivity)this, statusCode, null) ) {
					// 未登录
					return;
				}
				
				// onBackPressed closes an open time dialog first, so the screen only leaves when
				// no dialog is showing.
				if ( statusCode == 0 ) {
					showToast(R.string.request_done);
					onBackPressed();
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			showToast(R.string.error_dealing);
			
		}
	}
	/**
	 * Maps the switch id to its switchStates index; unknown ids leave the array untouched.
	 */
	@Override
	public void onSwitchChanged(View switchBtn, boolean openDefault,
			boolean newState) {
		int ordinal = -1;
		
		switch( switchBtn.getId() ) {
		case R.id.audit_status_switch:
			ordinal = 0;
			break;
		case R.id.last_all_switch:
			ordinal = 1;
			break;
		case R.id.engine_status_switch:
			ordinal = 2;
			break;
		case R.id.safe_status_switch:
			ordinal = 3;
			break;
		}
		
		if( ordinal > -1 ) {
			this.switchStates[ordinal] = newState;
		}
		
		
	}

	/**
	 * Wires every listener, sets the initial selection states and creates skillAdapter; it relies
	 * on binder already being set by onCreate.
	 */
	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		
		binder.setOnClickListener(R.id.titlebar_btn_return, this);
		binder.setOnClickListener(R.id.titlebar_btn_action, this);

		
		
		binder.setTextRes(R.id.titlebar_label, R.string.grab_order_setting_title);
		binder.setImageResource(R.id.topic_logo,
				R.drawable.tab_buddy_active);
		
		binder.setImageResource(R.id.titlebar_btn_return_icon, R.mipmap.back_selector);

		for (int i = 0; i < this.switchIds.length; i++) {
			SwitchView sw = (SwitchView) binder.findView(switchIds[i]);
			sw.setOnSwitchStateChangeListener(this);
			sw.setSwitchStatus(this.switchStates[i]);

		}

		for (int i = 0; i < this.dayIds.length; i++) {
			binder.setOnClickListener(dayIds[i], this);
			binder.setSelected(dayIds[i], this.dayFlags[i]);
		}

		binder.setOnClickListener(R.id.timerange_btn, this);

		for (int i = 0; i < this.workdayIds.length; i++) {
			binder.setOnClickListener(workdayIds[i], this);
			binder.setSelected(workdayIds[i], this.workdayStates[i]);

		}
		
		
		binder.setOnClickListener(R.id.refreshLocationButton, this);
		
		
		
		skillGrid = (GridView) binder.findView(R.id.service_price_bg);
		// Taps on grid items go to TimeSlotClickListener.
		skillGrid.setOnItemClickListener(new TimeSlotClickListener(this));
		
		skillAdapter = new TimeSlotAdapter(getHostActivity());
		skillGrid.setAdapter(skillAdapter);
		
		binder.setOnClickListener(R.id.grab_save_button, this);

		
	}

	@Override
	public void initApplication() {
		super.initApplication();
	}

	/**
	 * An open time-range dialog is closed first, and only a second back press leaves the screen.
	 */
	@Override
	public void onBackPressed() {

		if (this.loadingDialog3 != null && loadingDialog3.isShowing()) {
			this.loadingDialog3.dismiss();
			return;
		}
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		
		// a toggle is ignored when it would leave no day (or no workday option) selected
		switch (v.getId()) {
		case R.id.titlebar_btn_return:
			onBackPressed();
			break;
		case R.id.mon_btn:

			
			// When Monday is the only selected day, both operands are false and the tap is
			// ignored.
			if (!dayFlags[0] || dayFlags[1] || dayFlags[2] || dayFlags[3]
					|| dayFlags[4] || dayFlags[5] || dayFlags[6]) {
				dayFlags[0] = !dayFlags[0];

				v.setSelected(dayFlags[0]);
			}
			break;
		case R.id.tue_btn:

			if (dayFlags[0] || !dayFlags[1] || dayFlags[2] || dayFlags[3]
					|| dayFlags[4] || dayFlags[5] || dayFlags[6]) {
				dayFlags[1] = !dayFlags[1];

				v.setSelected(dayFlags[1]);
			}
			break;
		case R.id.wed_btn:

			if (dayFlags[0] || dayFlags[1] || !dayFlags[2] || dayFlags[3]
					|| dayFlags[4] || dayFlags[5] || dayFlags[6]) {
				dayFlags[2] = !dayFlags[2];

				v.setSelected(dayFlags[2]);
			}
			break;
		case R.id.thu_btn:

			if (dayFlags[0] || dayFlags[1] || dayFlags[2] || !dayFlags[3]
					|| dayFlags[4] || dayFlags[5] || dayFlags[6]) {
				dayFlags[3] = !dayFlags[3];

				v.setSelected(dayFlags[3]);
			}
			break;
		case R.id.fri_btn:

			if (dayFlags[0] || dayFlags[1] || dayFlags[2] || dayFlags[3]
					|| !dayFlags[4] || dayFlags[5] || dayFlags[6]) {
				dayFlags[4] = !dayFlags[4];

				v.setSelected(dayFlags[4]);
			}
			break;
		case R.id.sat_btn:

			if (dayFlags[0] || dayFlags[1] || dayFlags[2] || dayFlags[3]
					|| dayFlags[4] || !dayFlags[5] || dayFlags[6]) {
				dayFlags[5] = !dayFlags[5];

				v.setSelected(dayFlags[5]);
			}
			break;
		case R.id.sun_btn:

			if (dayFlags[0] || dayFlags[1] || dayFlags[2] || dayFlags[3]
					|| dayFlags[4] || dayFlags[5] || !dayFlags[6]) {
				dayFlags[6] = !dayFlags[6];

				v.setSelected(dayFlags[6]);
			}
			break;
		case R.id.holiday_btn:

			// The holiday toggle is allowed while workday is on, or when holiday is currently off
			// and would be turned on.
			if (workdayStates[0] || !workdayStates[1]) {
				workdayStates[1] = !workdayStates[1];

				v.setSelected(workdayStates[1]);
			}
			break;
		case R.id.workday_btn:

			if (workdayStates[1] || !workdayStates[0]) {
				workdayStates[0] = !workdayStates[0];

				v.setSelected(workdayStates[0]);
			}

			break;
		case R.id.timerange_btn:
			
			// A second tap while the dialog is open closes it.
			toggleLoadingDialog();
			
			break;
		case R.id.grab_save_button:
			saveSettings();
			break;
		case R.id.refreshLocationButton:
			
			playAnimation();
			break;
		case R.id.titlebar_btn_action:
			
			// The title action button restores default settings.
			resetSettings();
			
			break;
		default:
			break;

		}
	}

	/**
	 * The binder must exist before registerCrashHandler, because that method looks up views
	 * through it; the settings themselves load later, in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(R.layout.grab_order_setting, null);
		this.binder = new ViewHolder(view);
		setContentView(view);
		registerCrashHandler();
		initApplication();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		releaseCrash();
		
	}

}
