/*
 * Screen for editing the default audience filter used when publishing, either for services (source
 * 1) or for consumption (any other source), held in a PublishFilter. The filter is restored from
 * PropertyStore under a per-source key and shown in the main layout. It is edited through list
 * selectors that open in a right-hand drawer and, for non-service sources, through a row of four
 * protection toggles. Submitting sends the filter to the server, and only a SUCCESS reply saves it
 * locally and closes the screen. onCreate builds binder before registerCrashHandler, which relies
 * on it.
 */
package app.cy.fufu.activity.publish;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.fragment.SelectableKeyValueAdapter;
import app.dravonia.utils.ArraySettingUtil;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.ItemClickCallback;
import app.dravonia.utils.ItemClickDispatcher;
import app.dravonia.utils.PropertyStore;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PublishSettingActivity extends NetworkActivity implements
		View.OnClickListener, ItemClickListener, ItemClickCallback {
	/**
	 * Locked closed in registerCrashHandler, so it opens only through openRightView.
	 */
	private DrawerLayout drawer;

	private ViewHolder binder;
	private RelativeLayout rightContainer;
	/**
	 * Selector views already attached to rightContainer; initLeftView keeps exactly one of them
	 * visible.
	 */
	private List leftViews;

	private View ageView;
	private View distanceView;
	private View gradeView;

	/**
	 * Working copy of the settings; registerCrashHandler creates a blank one when nothing is
	 * stored, so it is non-null afterwards.
	 */
	private PublishFilter filter;
	private List ageOptions;
	private List distanceOptions;
	private List gradeOptions;
	/**
	 * These three adapters are created lazily by the open*Selector methods and stay null until
	 * that selector is first opened, which is why resetFilters checks them.
	 */
	private SelectableKeyValueAdapter ageAdapter;
	private SelectableKeyValueAdapter distanceAdapter;
	private SelectableKeyValueAdapter gradeAdapter;
	/**
	 * Assigned only when source is not 1, like protectionAdapter.
	 */
	private LinearLayout protectionContainer;
	private ServiceProtectionAdapter protectionAdapter;

	/**
	 * Blocks duplicate submits: it is set before the request and cleared on failure replies, so a
	 * second tap while a request is pending is ignored.
	 */
	private boolean submitting = false;
	/**
	 * 1 selects service settings and anything else selects consumption settings with protections;
	 * it is read from KEY_SOURCE and forms part of the storage key.
	 */
	public int source = 1;

	/**
	 * Builds the four protection options in a fixed order with pro_id 1 to 4 (trade, honest,
	 * deposit, vip), each starting enabled as passed in. ServiceProtection.getList then groups
	 * them into one row of four. submit relies on this order when it reads slots 0 to 3.
	 */
	private List buildProtectionList(boolean trade,boolean honest,boolean deposit,boolean vip) {
		List list = new ArrayList();
		ServiceProInfo proInfo = new ServiceProInfo();
		
		
		proInfo.def_enable = trade;
		proInfo.pro_enable = proInfo.def_enable;
		proInfo.pro_id = 1;
		proInfo.pro_name = getString(R.string.protection_trade);
		list.add(proInfo);

		proInfo = new ServiceProInfo();
		proInfo.def_enable = honest;
		proInfo.pro_enable = proInfo.def_enable;
		proInfo.pro_id = 2;
		proInfo.pro_name = getString(R.string.protection_honest);
		list.add(proInfo);

		proInfo = new ServiceProInfo();
		proInfo.def_enable = deposit;
		proInfo.pro_enable = proInfo.def_enable;
		proInfo.pro_id = 3;
		proInfo.pro_name = getString(R.string.protection_deposit);
		list.add(proInfo);

		proInfo = new ServiceProInfo();
		proInfo.def_enable = vip;
		proInfo.pro_enable = proInfo.def_enable;
		proInfo.pro_id = 4;
		proInfo.pro_name = getString(R.string.protection_vip);
		list.add(proInfo);

		return ServiceProtection.getList(list);
	}

	private int toInt(boolean val) {
		return val ? 1 : 0;
	}

	/**
	 * Pushes filter into the views. A null key falls back to the first option and is written back
	 * into filter. A key that is not among the options keeps its value but shows an empty label.
	 */
	private void updateFilterViews() {
		if (filter.age == null) {
			filter.age = ((KeyValueInfo) ageOptions.get(0)).getKey();
			binder.setText(R.id.age_value,
					((KeyValueInfo) ageOptions.get(0)).getValue());
		} else {
			KeyValueInfo keyInfo = PublishFilter.findKeyValue(ageOptions,
					filter.age);
			binder.setText(R.id.age_value,
					keyInfo == null ? "" : keyInfo.getValue());
		}

		if (filter.distance != null) {
			KeyValueInfo keyInfo = PublishFilter.findKeyValue(distanceOptions,
					filter.distance);
			binder.setText(R.id.distance_value,
					keyInfo == null ? "" : keyInfo.getValue());
		} else {
			filter.distance = ((KeyValueInfo) distanceOptions.get(0)).getKey();
			binder.setText(R.id.distance_value,
					((KeyValueInfo) distanceOptions.get(0)).getValue());
		}

		if (filter.grade != null) {
			KeyValueInfo keyInfo = PublishFilter.findKeyValue(gradeOptions,
					filter.grade);
			binder.setText(R.id.grade_value,
					keyInfo == null ? "" : keyInfo.getValue());
		} else {
			filter.grade = ((KeyValueInfo) gradeOptions.get(0)).getKey();
			binder.setText(R.id.grade_value,
					((KeyValueInfo) gradeOptions.get(0)).getValue());
		}

		// Sex codes: 2 selects both toggles, 0 female only, 1 male only, and any other value
		// (reset uses -1) selects neither; readSexSelection applies the reverse mapping.
		if (filter.sex == 2) {
			binder.setSelected(R.id.toggle_male, true);
			binder.setSelected(R.id.toggle_female, true);
		} else if (filter.sex == 0) {
			binder.setSelected(R.id.toggle_male, false);
			binder.setSelected(R.id.toggle_female, true);
		} else if (filter.sex == 1) {
			binder.setSelected(R.id.toggle_male, true);
			binder.setSelected(R.id.toggle_female, false);
		} else {
			binder.setSelected(R.id.toggle_male, false);
			binder.setSelected(R.id.toggle_female, false);
		}
		//设置服务保障，否则不设置
		if (source != 1){
			// Rebuilds the rows from the filter's booleans, so flags restored from storage or
			// cleared by resetFilters appear on screen.
			List protectionList = buildProtectionList(filter.tradeOff, filter.maintain, filter.bail,filter.vip);
			protectionAdapter.setItems(protectionList);
			refreshProtectionViews();
		}
	}

	/**
	 * Clears every choice, then updateFilterViews refills age, distance and grade with their first
	 * options. Adapter indexes are reset to 0 only for selectors already opened.
	 */
	private void resetFilters() {
		filter.sex = -1;
		filter.age = null;
		filter.grade = null;
		filter.distance = null;


		filter.bail = false;
		filter.maintain = false;
		filter.tradeOff = false;
		filter.vip = false;
		if (ageAdapter != null) {
			ageAdapter.selectedIndex = 0;
			ageAdapter.notifyDataSetChanged();
		}
		if (distanceAdapter != null) {
			distanceAdapter.selectedIndex = 0;
			distanceAdapter.notifyDataSetChanged();
		}
		if (gradeAdapter != null) {
			gradeAdapter.selectedIndex = 0;
			gradeAdapter.notifyDataSetChanged();
		}
		updateFilterViews();
	}

	private RelativeLayout.LayoutParams createMatchParams() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		return params;
	}

	/**
	 * Fetches the server's default protection flags with an empty parameter map; the reply goes to
	 * the type == 1 branch of onResult. It is called only when no saved filter exists for a
	 * non-service source.
	 */
	private void requestBailInfo() {
		String url = "http://api.example/service_v/v1/" + "bailInfo";
		Map map = new HashMap();
		request(1, true, url, map, null);
	}

	/**
	 * Syncs protectionContainer's children with the adapter. Children beyond getCount() are
	 * removed, each remaining child is passed to getView for reuse, and only positions without a
	 * child get the returned view appended. With one row, a container holding two children loses
	 * the second and reuses the first.
	 */
	private void refreshProtectionViews() {
		int oldChild = protectionAdapter.getCount();
		if (protectionContainer.getChildCount() > oldChild) {
			protectionContainer.removeViewsInLayout(oldChild,
					protectionContainer.getChildCount() - oldChild);
		}
		for (int i = 0; i < oldChild; i++) {
			View oldView = protectionContainer.getChildAt(i);
			View view = protectionAdapter.getView(i, oldView, null);
			if (oldView == null) {
				protectionContainer.addView(view);
			}
		}
	}

	private void submit() {
		if (!submitting) {
			submitting = true;
		} else {
			return;
		}
		// Reads the toggles into filter.sex before building parameters. The filter is then posted
		// to serviceSettings for source 1 or consumeSettings otherwise, as request type 2.
		readSexSelection();
		// save on server
		String url;
		Map param = new HashMap();
		if (source == 1) {
			url = "http://api.example/service_v/v1/" + "serviceSettings";
		} else {
			url = "http://api.example/service_v/v1/" + "consumeSettings";
			// Without protection rows all four flags are sent as "0". Otherwise slots 0 to 3 of
			// the first row map to ids 1 to 4 as built by buildProtectionList.
			if (protectionAdapter == null || protectionAdapter.getCount() < 1) {
				param.put("tradeOff", "0");
				param.put("bail", "0");
				param.put("maintaince", "0");
				param.put("vip", "0");
			}else {
				param.put("tradeOff", "" + toInt(((ServiceProtection) protectionAdapter.getItem(0)).get(0).pro_enable));
				param.put("maintaince", "" + toInt(((ServiceProtection) protectionAdapter.getItem(0)).get(1).pro_enable));
				param.put("bail", "" + toInt(((ServiceProtection) protectionAdapter.getItem(0)).get(2).pro_enable));
				param.put("vip", "" + toInt(((ServiceProtection) protectionAdapter.getItem(0)).get(3).pro_enable));
			}
		}
		// No sex selected is sent as 2, the same value as both.
		if (filter.sex == -1){
			param.put("sex","2");
		}else {
			param.put("sex", "" + filter.sex);
		}
		
		// Keys are sent in string form; a null key would be sent as "null", which
		// updateFilterViews normally prevents by filling in first options.
		param.put("age", "" + filter.age);
		param.put("radius", "" + filter.distance);
		param.put("score", "" + filter.grade);

		request(2, true, url, param, null);
	}

	/**
	 * Stores the whole filter under "publishsetting#" plus source, the same key
	 * registerCrashHandler reads, so each source keeps its own saved filter.
	 */
	private void saveSettings() {
		PropertyStore.getInstance(this).putObject(
				"publishsetting#" + source, filter);
	}

	private void readSexSelection() {
		if (binder.isSelected(R.id.toggle_female)
				&& binder.isSelected(R.id.toggle_male)) {
			filter.sex = 2;
		} else if (binder.isSelected(R.id.toggle_female)) {
			filter.sex = 0;
		} else if (binder.isSelected(R.id.toggle_male)) {
			filter.sex = 1;
		} else {
			filter.sex = -1;
		}
	}

	/**
	 * Inflates the age list once and reuses it afterwards. The adapter starts on the saved key's
	 * index. If the key is missing (index below 0), the first option is selected and its key is
	 * copied into filter. Every call then toggles the drawer, so calling it again closes it.
	 */
	private void openAgeSelector() {
		if (ageView == null) {
			ageView = getLayoutInflater().inflate(R.layout.selectionlist, null);
			ListView list = (ListView) ageView.findViewById(R.id.list);
			list.setOnItemClickListener(new ItemClickDispatcher(this, "age"));
			ageAdapter = new SelectableKeyValueAdapter(this);
			ageAdapter.selectedIndex = PublishFilter.indexOfKey(ageOptions,
					filter.age);
			ageAdapter.setItems(ageOptions);
			if (ageAdapter.selectedIndex < 0) {
				ageAdapter.selectedIndex = 0;
				filter.age = ageAdapter.getSelectedItem().getKey();
			}
			list.setAdapter(ageAdapter);
		}
		openRightView(ageView);
	}

	/**
	 * Same lazy setup and drawer toggle as openAgeSelector, applied to distance.
	 */
	private void openDistanceSelector() {
		if (distanceView == null) {
			distanceView = getLayoutInflater().inflate(R.layout.selectionlist,
					null);
			ListView list = (ListView) distanceView.findViewById(R.id.list);
			list.setOnItemClickListener(new ItemClickDispatcher(this, "distance"));
			distanceAdapter = new SelectableKeyValueAdapter(this);
			distanceAdapter.selectedIndex = PublishFilter.indexOfKey(
					distanceOptions, filter.distance);
			distanceAdapter.setItems(distanceOptions);
			if (distanceAdapter.selectedIndex < 0) {
				distanceAdapter.selectedIndex = 0;
				filter.distance = distanceAdapter.getSelectedItem().getKey();
			}
			list.setAdapter(distanceAdapter);
		}
		openRightView(distanceView);
	}

	/**
	 * Same lazy setup and drawer toggle as openAgeSelector, applied to grade.
	 */
	private void openGradeSelector() {
		if (gradeView == null) {
			gradeView = getLayoutInflater()
					.inflate(R.layout.selectionlist, null);
			ListView list = (ListView) gradeView.findViewById(R.id.list);
			list.setOnItemClickListener(new ItemClickDispatcher(this, "grade"));
			gradeAdapter = new SelectableKeyValueAdapter(this);
			gradeAdapter.selectedIndex = PublishFilter.indexOfKey(gradeOptions,
					filter.grade);
			gradeAdapter.setItems(gradeOptions);
			if (gradeAdapter.selectedIndex < 0) {
				gradeAdapter.selectedIndex = 0;
				filter.grade = gradeAdapter.getSelectedItem().getKey();
			}
			list.setAdapter(gradeAdapter);
		}
		openRightView(gradeView);
	}

	/**
	 * The url argument is parsed as the JSON reply. Type 1 carries the protection defaults and
	 * type 2 the submit result.
	 */
	@Override
	public void onResult(int type, boolean updateCache, String url,
			Throwable throwable, boolean hostChanged, Serializable data) {
		AppLogger.logInfo("Content", url + "");
		if (type == 1) {
			try {
				JSONObject object = new JSONObject(url);
				JSONObject records = object.optJSONObject("records");
				// A flag counts as enabled only when it equals 1; missing keys default to 0.
				List list = buildProtectionList(
						records.optInt("tradeOff", 0) == 1,//交易保障
						records.optInt("maintain", 0) == 1,//诚信（金）
						records.optInt("bail", 0) == 1,//保证金
						records.optInt("vip", 0) == 1//vip
 						);
				protectionAdapter.setItems(list);
				refreshProtectionViews();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (type == 2) {
			try {
				JSONObject object = new JSONObject(url);
				JSONObject meta = object.optJSONObject("_meta");
				// Success saves the filter before finishing so the next visit restores it.
				if ("SUCCESS".equals(meta.optString("status", "fail"))) {
					saveSettings();// 设置完成后，先保存选择，方便下次进入应用加载
					ToastUtil.getInstance().showToast(this, getString(R.string.tips_setOK));
					this.finish();
					submitting = false;
				} else {
					// When checkLogin returns true, the failure is shown and submitting is cleared
					// so the user can retry.
					if(StringUtil.getInstance().checkLogin(this, -1, object)){
						ToastUtil
						.getInstance()
						.showToast(this, getString(R.string.publish_set_fail));
						submitting = false;}
				}
			} catch (Exception e) {
				// Parse errors, such as a missing _meta object, are reported as a failed save and
				// re-enable submitting.
				e.printStackTrace();
				ToastUtil
						.getInstance()
						.showToast(this, getString(R.string.publish_set_fail));
				submitting = false;
			}

		}

	}

	/**
	 * Maps which of the four toggle views was clicked to slot 0 to 3 of the row. It flips that
	 * option and mirrors the new value into the filter flag chosen by pro_id. Clicks on other
	 * views leave index at -1 and change nothing.
	 */
	@Override
	public void onItemClick(View c, View clicked,
			PublishListAdapter owner,
			int position) {
		ServiceProtection protection = (ServiceProtection) owner
				.getItem(position);
		int index = -1;
		switch (clicked.getId()) {
		case R.id.serviceSelected1:
			index = 0;
			break;
		case R.id.serviceSelected2:
			index = 1;
			break;
		case R.id.serviceSelected3:
			index = 2;
			break;
		case R.id.serviceSelected4:
			index = 3;
			break;
		}

		if (index > -1) {
			ServiceProInfo proInfo = protection.get(index);
			if (proInfo != null) {
				proInfo.pro_enable = !proInfo.pro_enable;
				switch (proInfo.pro_id) {
				case 1:
					filter.tradeOff = proInfo.pro_enable;
					break;
				case 2:
					filter.maintain = proInfo.pro_enable;
					break;
				case 3:
					filter.bail = proInfo.pro_enable;
					break;
				case 4:
					filter.vip = proInfo.pro_enable;
					break;
				}
			}
			refreshProtectionViews();
		}
	}

	/**
	 * Handles taps in the three selector lists, told apart by the tag passed to
	 * ItemClickDispatcher. The tapped option becomes the filter key and label. Calling the open
	 * method again then closes the drawer, because the view already exists.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id, Serializable data) {
		final String tag = (String) data;

		if ("age".equals(tag)) {
			ageAdapter.selectedIndex = position;
			ageAdapter.notifyDataSetChanged();

			filter.age = ageAdapter.getSelectedItem().getKey();
			binder.setText(R.id.age_value, ageAdapter.getSelectedItem()
					.getValue());
			openAgeSelector();
		} else if ("distance".equals(tag)) {
			distanceAdapter.selectedIndex = position;
			distanceAdapter.notifyDataSetChanged();

			filter.distance = distanceAdapter.getSelectedItem().getKey();
			binder.setText(R.id.distance_value, distanceAdapter
					.getSelectedItem().getValue());
			openDistanceSelector();
		} else if ("grade".equals(tag)) {
			gradeAdapter.selectedIndex = position;
			gradeAdapter.notifyDataSetChanged();

			filter.grade = gradeAdapter.getSelectedItem().getKey();
			binder.setText(R.id.grade_value, gradeAdapter.getSelectedItem()
					.getValue());
			openGradeSelector();
		}
	}

	/**
	 * Shows the except view first when one is given. Returns true only when the drawer was open
	 * and is now closing; onBackPressed uses that to consume the back press.
	 */
	public boolean closeDrawer(View except) {
		if (except != null) {
			initLeftView(except);
		}
		if (drawer.isDrawerOpen(Gravity.END)) {
			drawer.closeDrawer(Gravity.END);
			return true;
		}
		return false;
	}

	@Override
	public void registerCrashHandler() {
		super.registerCrashHandler();
		// Reads source, restores the filter and loads the three option arrays before
		// updateFilterViews, which reads option 0 of each array.
		source = getIntent().getIntExtra("KEY_SOURCE", 1);

		binder.setOnClickListener(R.id.homeAsUpId, this);

		binder.setOnClickListener(R.id.right_text, this);
		binder.setOnClickListener(R.id.selection_age, this);
		binder.setOnClickListener(R.id.selection_distance, this);
		binder.setOnClickListener(R.id.selection_grade, this);
		binder.setOnClickListener(R.id.submitOK, this);

		binder.setOnClickListener(R.id.toggle_male, this);
		binder.setOnClickListener(R.id.toggle_female, this);

		drawer = (DrawerLayout) findViewById(R.id.drawerLayout);
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		rightContainer = (RelativeLayout) findViewById(R.id.rightDrawer);
		filter = PropertyStore.getInstance(this).getObject(
				"publishsetting#" + source, PublishFilter.class);
		ageOptions = ArraySettingUtil.loadSettings(this,
				R.array.age_selections, KeyValueInfo.class);
		distanceOptions = ArraySettingUtil.loadSettings(this,
				R.array.distance_selections, KeyValueInfo.class);
		gradeOptions = ArraySettingUtil.loadSettings(this,
				R.array.grade_selections, KeyValueInfo.class);
		
		
		if (source == 1) {//服务发布设置
			binder.setTextRes(R.id.setting_title, R.string.set_publish_service);
			binder.setVisibility(R.id.layout_contains_line, View.GONE);
			binder.setVisibility(R.id.service_protection_layout, View.GONE);
		} else {//商品发布设置
			binder.setTextRes(R.id.setting_title, R.string.set_publish_consume);
			binder.setVisibility(R.id.layout_contains_line, View.VISIBLE);
			binder.setVisibility(R.id.service_protection_layout, View.VISIBLE);
			protectionContainer = (LinearLayout) binder
					.findView(R.id.serviceSelection);
			if (protectionAdapter == null) {
				protectionAdapter = new ServiceProtectionAdapter(this);
				protectionAdapter.setItemListener(this);
			}
			// On a first visit with no saved filter, server defaults are requested. Until they
			// arrive, the rows built from the blank filter show every option off.
			if (filter == null) {
				requestBailInfo();
			}
		}

		if (filter == null) {
			filter = new PublishFilter();
		}
		updateFilterViews();
	}

	@Override
	public void initApplication() {

		super.initApplication();
	}

	public int releaseCrash() {
		return R.layout.activity_publish_setting;
	}

	/**
	 * Attaches a view to rightContainer once, sized to fill it, and records it. Afterwards only
	 * this view is visible and every other recorded view is GONE. removeView first detaches it if
	 * it was already a child.
	 */
	public void initLeftView(View view) {
		if (leftViews == null) {
			leftViews = new ArrayList<View>();
		}
		if (!leftViews.contains(view)) {
			leftViews.add(view);
			rightContainer.removeView(view);
			rightContainer.addView(view, createMatchParams());
		}
		for (Iterator iterator = leftViews.iterator(); iterator.hasNext();) {
			View tmpView = (View) iterator.next();
			if (tmpView == view) {
				tmpView.setVisibility(View.VISIBLE);
			} else {
				tmpView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the drawer first, and leaves the screen only when the drawer was already
		// closed.
		if (!closeDrawer(null)) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homeAsUpId:
			onBackPressed();
			break;
		case R.id.right_text:
			resetFilters();
			break;
		case R.id.selection_age:
			openAgeSelector();
			break;
		case R.id.selection_distance:
			openDistanceSelector();
			break;
		case R.id.selection_grade:
			openGradeSelector();
			break;
		case R.id.submitOK:
			submit();
			break;
		case R.id.toggle_male:
			// The toggles only flip their selected state here; filter.sex is read from them at
			// submit time.
			v.setSelected(!v.isSelected());
			break;
		case R.id.toggle_female:
			v.setSelected(!v.isSelected());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(releaseCrash(), null);
		binder = new ViewHolder(root);
		setContentView(root);
		registerCrashHandler();
		initApplication();
	}

	/**
	 * Shows the view in the drawer, then opens the drawer if closed or closes it if open.
	 */
	public void openRightView(View view) {
		initLeftView(view);
		if (drawer.isDrawerOpen(Gravity.END)) {
			drawer.closeDrawer(Gravity.END);
		} else {
			drawer.openDrawer(Gravity.END);
		}
	}
}
