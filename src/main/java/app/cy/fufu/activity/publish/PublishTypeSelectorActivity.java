/*
 * Lets the user pick one service type from a grid and returns it to the caller. Types come from
 * the cached Config list when present; otherwise a consumeClassify request is sent and onResult
 * fills the grid from its reply. An incoming "data" extra preselects the matching type. The
 * confirm button sends the chosen ServiceTypeInfo back as the "data" result extra with RESULT_OK.
 * onCreate runs registerCrashHandler, which creates the adapter, before releaseCrash loads the
 * types.
 */
package app.cy.fufu.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.cy.fufu.R;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishTypeSelectorActivity extends NetworkActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ViewHolder binder;
	private GridView gridView;
	private ServiceTypeAdapter adapter;
	private ServiceTypeInfo initialService;

	/**
	 * Intent type value that selects the publishtype1 title; type defaults to the same value.
	 */
	private final int fixedType = 1;
	private int type = 1;

	private void releaseCrash() {
		loadServiceTypes();
	}

	/**
	 * Names come from the Chinese field when the locale country is CN and from the English field
	 * otherwise. Entries with id "0" are skipped. selection is taken as the list size before
	 * adding, which is the index the match will get. For example, if the first config has id "0"
	 * and the third matches, selection is 1.
	 */
	private void loadServiceTypes() {
		boolean isCHIACountry = false;
		String country = this.getResources().getConfiguration().locale
				.getCountry();
		if (country.equalsIgnoreCase("CN")) {
			isCHIACountry = true;
		}
		// Called before the static getServiceType; its return value is not used here.
		Config.getInstance(this);
		List<Config> types = Config.getServiceType();
		if (types != null && types.size() > 0) {
			int selection = 0;
			List datas = new ArrayList();
			for (int i = 0; types.size() > i; i++) {
				Config config2 = types.get(i);
				ServiceTypeInfo data = new ServiceTypeInfo();
				data.recommendPrice = StringUtil.getInstance().toInt(
						config2.getRecommendPrice());
				data.ser_id = config2.getId();
				if (initialService != null
						&& initialService.ser_id.equals(data.ser_id)) {
					selection = datas.size();
				}
				data.ser_name = isCHIACountry ? config2.getCn() : config2
						.getEn();
				if (!"0".equals(data.ser_id))
					datas.add(data);
			}
			adapter.selectedIndex = selection;
			adapter.setItems(datas);
			adapter.notifyDataSetChanged();
		} else {
			String url = "http://api.example/service_v/v1/" + "consumeClassify";
			// No cached types, so they are fetched, and the type == 1 branch of onResult handles
			// the reply.
			request(1, true, url, new HashMap(), type);
		}
	}

	/**
	 * Parses the url argument as the JSON reply. On SUCCESS, each classifyList entry becomes a
	 * ServiceTypeInfo from typeId and name, entries with id "0" are skipped, and the preselection
	 * is found as in loadServiceTypes; recommendPrice stays 0 on this path. On failure, a false
	 * checkLogin returns without touching the grid; otherwise the grid is set to the empty list.
	 */
	@Override
	public void onResult(int type, boolean updateCache, String url,
			Throwable throwable, boolean hostChanged, Serializable data) {
		AppLogger.logInfo("Content", url);
		if (type == 1) {
			try {
				int selection = 0;

				List list = new ArrayList();
				JSONObject object = new JSONObject(url);
				JSONObject meta = object.optJSONObject("_meta");

				if ("SUCCESS".equals(meta.optString("status", "fail"))) {
					JSONObject records = object.optJSONObject("records");
					JSONArray serviceLists = records
							.optJSONArray("classifyList");
					for (int i = 0; serviceLists != null
							&& serviceLists.length() > i; i++) {
						JSONObject jsObject = serviceLists.optJSONObject(i);
						if (jsObject != null) {
							ServiceTypeInfo info = new ServiceTypeInfo();
							info.ser_id = jsObject.optString("typeId", "");
							if (initialService != null
									&& initialService.ser_id.equals(info.ser_id)) {
								selection = list.size();
							}
							info.ser_name = jsObject.optString("name", "");
							if (!"0".equals(info.ser_id))
								list.add(info);
						}
					}

				} else {
					if (!StringUtil.getInstance().checkLogin(this, -1, object)) {
						return;
					}
				}
				adapter.selectedIndex = selection;
				adapter.setItems(list);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void registerCrashHandler() {
		// Titles exist for types 1 to 3; any other value leaves the layout's title as it is.
		type = getIntent().getIntExtra("type", type);
		initialService = (ServiceTypeInfo) getIntent().getSerializableExtra(
				"data");
		if (type == fixedType) {
			binder.setTextRes(R.id.title, R.string.publishtype1);
		} else if (type == 2) {
			binder.setTextRes(R.id.title, R.string.publishtype2);
		} else if (type == 3) {
			binder.setTextRes(R.id.title, R.string.publishtype3);
		}
		gridView = (GridView) binder.findView(R.id.goodsTypeList);
		gridView.setOnItemClickListener(this);
		binder.setOnClickListener(R.id.homeAsUpId, this);
		binder.setOnClickListener(R.id.right_text, this);
		binder.setImageResource(R.id.left_img, R.drawable.ic_arrow_back);
		binder.setImageResource(R.id.right_img, R.drawable.focus_confirm);

		// Created here so loadServiceTypes, run afterwards from releaseCrash, can fill it.
		adapter = new ServiceTypeAdapter(this);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.homeAsUpId) {
			onBackPressed();
		} else if (v.getId() == R.id.right_text) {
			// Nothing happens when no item is selected.
			ServiceTypeInfo info = adapter.getSelectedItem();
			if (info != null) {
				Intent data = new Intent();
				data.putExtra("data", info);
				setResult(RESULT_OK, data);
				this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(
				R.layout.activity_select_publish_type, null);
		setContentView(root);
		binder = new ViewHolder(root);
		registerCrashHandler();
		releaseCrash();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.selectedIndex = position; // position可以直接拿到点击的坐标。
		adapter.notifyDataSetChanged();
	}
}
