package app.dravonia.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.http.HttpCallback;
import app.cy.fufu.http.HttpClient2;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.AppLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bottom panel that lets the user pick why a user or an order is reported. It is added to the
 * window once through ShowReportRunnable; later shows only make it visible again. Picking a
 * reason hides the panel and sends the reason with the params given by setParams; the last row
 * cancels.
 */
public class DoReportLayout extends LinearLayout implements View.OnClickListener {

	private static final String REPORT_URL = "http://api.example/service_v/v1/report";

	/**
	 * Set to true by ShowReportRunnable just before addView. From then on, show only redisplays
	 * the panel.
	 */
	boolean shown = false;
	private final Activity activity;
	private Map params;
	private final List reasons = new ArrayList();

	public DoReportLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		init();
	}

	/**
	 * Only the first show is posted to the UI thread. Later calls run on the calling thread.
	 */
	public static void show(Activity activity, DoReportLayout layout) {
		if (layout.shown) {
			layout.setVisibility(View.VISIBLE);
		} else {
			activity.runOnUiThread(new ShowReportRunnable(activity, layout));
		}
	}

	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM);
		setBackgroundColor(0x80000000);
		// A tap on the dimmed area outside the list hides the panel.
		setOnClickListener(this);

		String[] texts = getResources().getStringArray(R.array.report_reasons);
		for (int i = 0; i < texts.length; i++) {
			KeyValueInfo info = new KeyValueInfo();
			info.key = String.valueOf(i);
			info.value = texts[i];
			reasons.add(info);
		}

		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		TextView title = new TextView(getContext());
		title.setText(R.string.report_reason_title);
		title.setGravity(Gravity.CENTER);
		title.setPadding(padding, padding, padding, padding);
		title.setBackgroundColor(Color.WHITE);
		addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ListView list = new ListView(getContext());
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ReasonAdapter(padding));
		list.setOnItemClickListener(new ReportItemClickListener(this));
		addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The ids of what is reported (userId, or orderId and orderType), sent with the reason.
	 */
	public void setParams(Map params) {
		this.params = params;
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		hide();
	}

	/**
	 * Hides the panel and sends the report; the outcome is shown as a toast.
	 */
	public void report(String reason) {
		hide();
		RequestParams requestParams = new RequestParams(activity);
		if (params != null) {
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				requestParams.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}
		requestParams.put("reason", reason);
		new HttpClient2().post(REPORT_URL, requestParams, new ReportCallback());
	}

	private void showResult(final int textId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, textId, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Success only when _meta.status is "SUCCESS".
	 */
	private class ReportCallback extends HttpCallback {

		@Override
		public void onSuccess(String content) {
			super.onSuccess(content);
			AppLogger.logInfo("Content", "" + content);
			boolean ok = false;
			try {
				ok = "SUCCESS".equals(new JSONObject(content).getJSONObject("_meta").getString("status"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			showResult(ok ? R.string.toast_app_report_success : R.string.toast_app_report_fail);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			super.onFailure(error, content);
			showResult(R.string.toast_app_report_fail);
		}
	}

	/**
	 * The reasons, then a cancel row whose item is null.
	 */
	private class ReasonAdapter extends BaseAdapter {
		private final int padding;

		ReasonAdapter(int padding) {
			this.padding = padding;
		}

		@Override
		public int getCount() {
			return reasons.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position < reasons.size() ? reasons.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) convertView;
			if (view == null) {
				view = new TextView(getContext());
				view.setGravity(Gravity.CENTER);
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				view.setPadding(padding, padding, padding, padding);
			}
			KeyValueInfo item = (KeyValueInfo) getItem(position);
			if (item != null) {
				view.setText(item.getValue());
			} else {
				view.setText(R.string.cancel);
			}
			return view;
		}
	}
}
