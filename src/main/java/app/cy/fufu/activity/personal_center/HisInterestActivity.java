/*
 * Shows the users that the person named by the "userId" extra is focused on, with pull-to-refresh
 * and load-more, and lets the viewer add a focus on one of them. onResume calls onRefresh, so the
 * list reloads from the first row each time the screen returns. List loads and focus changes both
 * go through request, and their replies come back to onResult, told apart by index 1 (list) or 2
 * (focus change). The row offset or the FriendInfo travels as the request data, so each reply
 * knows what it belongs to.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.dravonia.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HisInterestActivity extends NetworkActivity implements View.OnClickListener, ItemClickListener, XListViewListener {
	private final int firstPage = 1;
	private final int pageSize = 15;
	private final int mode = 2;
	private ViewHolder viewHelper;
	/**
	 * Row count the server reports for the list; load-more compares the adapter's count against it
	 * to decide when nothing is left.
	 */
	private int totalCount = 0;
	private View rootView;
	private XListView listView;
	private FriendListAdapter adapter;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.fragment_list, null);
		viewHelper = new ViewHolder(rootView);
		setContentView(rootView);
		registerCrashHandler();
		initApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onRefresh();
	}

	private void loadFocusList(int start) {
		// Only load-more (start above zero) can stop early. Once the adapter already holds
		// totalCount rows, for example 15 of 15, it toasts, ends the footer spinner and sends
		// nothing.
		if (start > 0) {
			if (adapter.getCount() == totalCount) {
				ToastUtil.getInstance().showToast(this, R.string.nomoredata);
				listView.stopLoadMore();
				return;
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("hisUserId", "" + userId);
		// The start offset rides along as request data and is read back in onResult to choose
		// between setting and extending the list.
		request(1,true, "http://service.example/service_v/v1/hisFocus", params,start);
	}

	@Override
	public void onResult(int index,  boolean cache,final	String content, Throwable error, boolean isTest,final	Serializable data) {
		AppLogger.logInfo("Content", content);
		if (index == 1) {
			// The spinners and progress view are reset before parsing, so they end even when the
			// body fails to parse.
			int start=(Integer)data;
			listView.stopLoadMore();
			listView.stopRefresh();
			viewHelper.setVisibility(R.id.loading_progress, View.GONE);
			viewHelper.setVisibility(R.id.empty_content, View.VISIBLE);

			try {
				JSONObject jsonObject = new JSONObject(content);
				JSONObject result = jsonObject.optJSONObject("records");
				int flag = result.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin(this, flag, null))
					return;
				List<FriendInfo> data1 = new ArrayList<FriendInfo>();
				if (flag == 0) {
					totalCount = result.optInt("hisFocusNumber");
					JSONArray list = result.optJSONArray("hisFocusList");
					int size = list.length();
					for (int i = 0; i < size; i++) {
						final JSONObject json = list.optJSONObject(i);
						FriendInfo item = new FriendInfo();
						item.city = StringUtil.getInstance().getDefaultString(this.getHostActivity(), json.optString("city"));
						item.gender=json.optInt("sex",1);
						item.id = StringUtil.getInstance().getDefaultString(this.getHostActivity(), json.optString("id"));
						item.orderType = StringUtil.getInstance().getDefaultString(this.getHostActivity(), json.optString("skillname"));
						item.title = StringUtil.getInstance().getDefaultString(this.getHostActivity(), json.optString("nick"));
						item.icon=this.getCacheItem(json.optString("img",""));
						// Only an explicit 1 counts as already focused by the viewer; a missing
						// field defaults to -1 and reads as not focused.
						item.interested=json.optInt("isFocusedByMe",-1)==1;
						data1.add(item);
					}
				}
				// A non-zero flag still reaches here with an empty list, so a failed first page
				// shows the empty view.
				listView.resetFooter();
				showFocusList(data1, start);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (index == 2) {
			FriendInfo item=(FriendInfo)data;
			try {
				JSONObject jsonObject = new JSONObject(content);
				JSONObject result = jsonObject.optJSONObject("records");
				int flag = result.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin(this, flag, null))
					return;
				if (flag == 0) {
					// The focus state flips only after the server confirms, so the success toast
					// reports the new state and the failure toast below reports the unchanged one.
					item.interested = !item.interested;
					adapter.notifyDataSetChanged();
					showToast(item.interested ? R.string.focus_add_success : R.string.focus_cancel_success);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(item.interested ? R.string.focus_cancel_failed : R.string.focus_add_failed);
		}
	}

	/** Sends "0" to cancel an existing focus and "1" to add one. */
	private void cancelFocus(FriendInfo info) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hisUserId", "" + info.id);
		params.put("type", info.interested ? "0" : "1");
		request(2, true, "http://service.example/service_v/v1/focusCancelFocus", params,info);
	}

	private void showFocusList(List<FriendInfo> data, int start) {
		// An empty result counts as nothing to show only on the first page; on a later page the
		// else branch still runs and hands the empty list to replaceItems.
		if (start == 0 && (null == data || data.size() == 0)) {
			viewHelper.setVisibility(R.id.empty_view, View.VISIBLE);
		} else {
			viewHelper.setVisibility(R.id.empty_view, View.GONE);
			if (start == 0) {
				adapter.setItems(data);
				adapter.notifyDataSetChanged();
			} else {
				// Later pages go to replaceItems only when rows already exist.
				if (adapter.getCount() > 0) {
					adapter.replaceItems(data);
				}
			}
		}
	}

	private void loadPage(int start) {
		loadFocusList(start);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_btn:
			onBackPressed();
			break;
		case R.id.loading_error:
			loadPage(0);
			break;
		case R.id.empty_content:

			viewHelper.setVisibility(R.id.empty_content, View.GONE);
			viewHelper.setVisibility(R.id.loading_progress, View.VISIBLE);
			loadPage(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void registerCrashHandler() {
		// The user whose focus list is shown comes from the "userId" intent extra; a null or empty
		// value toasts and backs out before any listener or adapter is set up.
		userId=this.getIntent().getStringExtra("userId");
		if(userId==null||userId.length()==0){
			this.showToast(R.string.user_id_invalid);
			onBackPressed();
			return;
		}
		viewHelper.setOnClickListener(R.id.title_left_btn, this);
		viewHelper.setOnClickListener(R.id.empty_content, this);
		listView = (XListView) viewHelper.findView(R.id.pullToRefreshListView);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		adapter = new FriendListAdapter(this);
		adapter.setItemListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void  initApplication(){
		viewHelper.setImageResource(R.id.title_left_img, R.drawable.nav_left);
		viewHelper.setTextRes(R.id.title_center, R.string.lab_his_focus);
		viewHelper.setTextRes(R.id.empty_text, R.string.click_retry);
	}

	@Override
	public void onRefresh(){
		loadPage(0);
	}

	@Override
	public void onLoadMore() {
		// The adapter's current row count becomes the start offset, so after one full page of 15
		// the next call passes 15.
		loadPage(adapter.getCount());
	}

	@Override
	public void onItemClick(View parent, View view,
			PublishListAdapter adapter, int position) {

		if (view.getId() == R.id.focus || view.getId() == R.id.add_interested) {
			FriendInfo item=(FriendInfo)adapter.getItem(position);
			// Rows the viewer already focuses on ignore the button, so this path only sends a
			// request to add a focus ("type" 1 in cancelFocus).
			if(item.interested==true)
				return;
			cancelFocus(item);
		}else if (view.getId() == R.id.right_button) {
			FriendInfo item = (FriendInfo) adapter.getItem(position);
			ActivityNavigator.getInstance(this).startChatWithUserHere(item.id);
		}else if (parent == view) {
			FriendInfo item = (FriendInfo) adapter.getItem(position);
			ActivityNavigator.getInstance(this).openUserHomeHere(item.id);
		}
	}


}
