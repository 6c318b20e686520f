/*
 * Base for one order-status page: it inflates a pull-to-refresh list, asks the subclass for an
 * adapter and an API path, and posts the page's status and the search keyword to that path. The
 * parent fragment must be an OrdersPagerFragment, because both the keyword lookup and the
 * current-tab check cast to it. Data loads on every resume and every pull-down, and load-more is
 * switched off.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.Base64;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class OrderListFragment extends BaseHttpFragment implements ItemClickListener, XListViewListener {

	protected XListView listView;
	protected PublishListAdapter adapter;
	private ViewHolder viewHolder;

	private View rootView;

	/**
	 * Tab index set by the parent pager; it is sent as the status parameter and also compared with
	 * the pager's current item in isCurrentTab.
	 */
	protected int status;

	public abstract PublishListAdapter createAdapter();

	private void initListView() {
		listView = (XListView) viewHolder.findView(R.id.xlv_contents);

		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);

		// A new adapter is created on every onCreateView, even when the cached root view is
		// reused.
		adapter = createAdapter();
		adapter.setItemListener(this);
		listView.setAdapter(adapter);
	}

	private void initExtras() {

	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void onRequestFailed(int requestCode, boolean primary, String errorInfo, Throwable e, boolean many, Serializable extras) {
		AppLogger.logInfo("Content", errorInfo);
	}

	protected void refreshData(boolean refreshOnly) {
		loadData();
	}

	public boolean isCurrentTab() {
		return ((OrdersPagerFragment) getParentFragment()).isCurrentPage(status);
	}

	protected void updateEmptyView() {
		if (adapter == null || adapter.getCount() == 0) {

			viewHolder.setVisibility(R.id.llt_empty, View.VISIBLE);
			viewHolder.setVisibility(R.id.xlv_contents, View.GONE);
		} else {
			viewHolder.setVisibility(R.id.xlv_contents, View.VISIBLE);
			viewHolder.setVisibility(R.id.llt_empty, View.GONE);
		}
	}

	public String getKeyword() {
		return ((OrdersPagerFragment) getParentFragment()).setupPager();
	}

	public abstract String getApiPath();

	protected void loadData() {
		String url = "http://service.example/service_v/v1/" + getApiPath();

		Map<String, String> params = new HashMap<String, String>();

		params.put("status", status + "");

		String key = getKeyword();
		// A null or empty keyword is sent as an empty string; any other keyword is Base64-encoded.
		params.put("keyword", (key == null || key.length() == 0) ? "" : Base64.encode(key));

		// Only the visible tab goes through request; the other pages call doRequest with their
		// status as extras.
		if (isCurrentTab())
			request(1, false, url, params, url);
		else {
			doRequest(1, false, url, params, false, status);

		}

	}

	public void stopLoading() {
		listView.stopLoading();
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 缓存rootView，避免重复加载视图
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.cmn_refresh_listview, null);
			viewHolder = new ViewHolder(rootView);
		}

		initListView();
		initExtras();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}
}
