/*
 * Lists the fans of the user whose id arrives in the "userId" extra, with pull-to-refresh,
 * load-more and a follow button on each row. registerCrashHandler checks the id, works out whether
 * the viewer is that user and wires the list. initApplication then sets the header and empty-state
 * texts from that flag, and every onResume reloads from the start. Fan pages come back as request
 * id 1, tagged with their begin index, and follow changes as id 2, tagged with the row's
 * FriendInfo; onResult dispatches on the id.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HisFansActivity extends NetworkActivity implements OnClickListener, ItemClickListener, XListViewListener {
	private ViewHolder helper;
	private View rootView;
	private FriendListAdapter adapter;
	/**
	 * Holds the total fan count from the last successful page; requestFans compares it with the
	 * adapter size to decide whether to load more.
	 */
	private int fansTotal = 0;
	/**
	 * True only when a user is logged in and their id equals userId; it picks the wording of the
	 * header and empty-state texts.
	 */
	private boolean isSelf;
	private void fetchPage(int index) {
		loadFans(index);
	}
	/**
	 * type is 0 when the row is already followed and 1 otherwise. The row is the tag, so onResult
	 * can flip its flag.
	 */
	private void toggleFollow(FriendInfo info) {
		Map<String, String> c = new HashMap<String, String>();
		c.put("hisUserId", "" + info.id);
		c.put("type", info.interested ? "0" : "1");
		request(2, true, "http://server.example/service_v/v1/focusCancelFocus", c, info);
	}
	/**
	 * i is the begin index of the page. An empty first page shows the no-data layout, and a first
	 * page with data replaces the items. A later page goes to replaceItems only when the list
	 * already holds rows; otherwise it is dropped.
	 */
	private void showFans(List<FriendInfo> list, int i) {
		if (i == 0 && (list == null || list.size() == 0)) {
			helper.setVisibility(
					R.id.no_data_layout, View.VISIBLE);
		} else {
			helper.setVisibility(
					R.id.no_data_layout, View.GONE);
			if (i == 0) {
				adapter.setItems(list);
				adapter.notifyDataSetChanged();
			} else if (adapter.getCount() > 0) {
				adapter.replaceItems(list);
			}
		}
	}
	private final int startIndex = 1;
	private final int pageSize = 15;
	private final int maxPages = 2;
	/**
	 * A begin index of 0 always goes through. A later index is sent only while the row count
	 * differs from fansTotal, so with 30 fans and 30 rows a load-more sends nothing. The page size
	 * sent is always 15.
	 */
	private void requestFans(int startIndex) {
		// stop paging once every fan has been loaded
		if (startIndex <= 0 || adapter.getCount() != fansTotal) {
			Map<String, String> c = new HashMap<String, String>();
			c.put("godId", userId + "");
			c.put("beginIndex", startIndex + "");
			c.put("number", 15 + "");
			request(1, true, "http://server.example/service_v/v1/getFans", c, startIndex);
		}
	}
	private void loadFans(int startIndex) {
		requestFans(startIndex);
	}
	private String userId;
	private XListView listView;
	/**
	 * A logged-out viewer never counts as the owner. userId is non-null here because
	 * registerCrashHandler checks it first.
	 */
	private void initSelfFlag() {
		Login loginInfo = Login.getInstance(this);
		if (TextUtils.isEmpty(loginInfo.getUserId())) {
			isSelf = false;
		} else
			isSelf = userId.equals(loginInfo.getUserId());
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(
				R.layout.activity_user_center_fans, null);
		helper = new ViewHolder(rootView);
		setContentView(rootView);
		registerCrashHandler();
		initApplication();
	}
	/**
	 * Reloads page 0 on every resume, which also covers the first display.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		fetchPage(0);
	}
	@Override
	public void onResult(int requestId, boolean success, String responseString,
			Throwable excudeThrowable, boolean index, Serializable obj1) {
		AppLogger.logInfo("Content", responseString);
		if (requestId == 1) {
			// Both pull indicators stop before parsing, so they stop even when the response cannot
			// be read.
			listView.stopRefresh();
			listView.stopLoadMore();
			int i = (Integer) obj1;
			try {
				JSONObject jo = new JSONObject(responseString);
				JSONObject json = jo.optJSONObject("records");
				int resultState = json.optInt("succflag", -1);
				if (StringUtil.getInstance().checkLogin(
						(BaseActivity) this, resultState, null)) {
					List<FriendInfo> list = new ArrayList<FriendInfo>();
					if (resultState == 0) {
						// fansTotal is refreshed from every successful page, so later load-more
						// checks use the latest total.
						fansTotal = json.optInt("fansTotal");
						JSONArray joo = json.optJSONArray("myFocusList");
						// A missing array throws here and ends in the catch; null entries are
						// skipped.
						for (int j = 0, length = joo.length(); j < length; j++) {
							JSONObject object = joo.optJSONObject(j);
							if (object != null) {
								FriendInfo friend = new FriendInfo();
								friend.city = StringUtil.getInstance()
										.getDefaultString(getHostActivity(),
												object.optString("city", ""));
								friend.gender = object.optInt("sex", 1);
								friend.id = StringUtil.getInstance()
										.getDefaultString(getHostActivity(),
												object.optString("id", ""));
								friend.orderType = StringUtil.getInstance()
										.getDefaultString(getHostActivity(),
												object.optString("skillname", ""));
								friend.title = StringUtil.getInstance()
										.getDefaultString(getHostActivity(),
												object.optString("nick", ""));
								friend.icon = (getCacheItem(object
										.optString("img", "")));
								friend.interested = object.optInt(
										"isFocusedByMe", -1) == 1;
								list.add(friend);
							}
						}
					}
					listView.resetFooter();
					showFans(list, i);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestId == 2) {
			FriendInfo friend = (FriendInfo) obj1;
			try {
				JSONObject jo = new JSONObject(responseString);
				JSONObject json = jo.optJSONObject("records");
				int resultState = json.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin(
						(BaseActivity) this, resultState, null))
					return;
				if (resultState == 0) {
					// The flag flips only after the server reports succflag 0. The failure toast
					// below reads the unchanged flag, so it names the action that was tried.
					friend.interested = !friend.interested;
					adapter.notifyDataSetChanged();
					showToast(friend.interested ? R.string.community_main_community_follow_ok : R.string.my_favourate_my_interest_cancel_cancel);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(friend.interested ? R.string.community_main_community_follow_failed : R.string.my_favourate_my_interest_cancel_failed);
		}
	}
	@Override
	public void onItemClick(View view, View v, PublishListAdapter adapter, int index) {
		// The follow buttons send a request only when the row is not yet followed, so this path
		// only ever follows.
		if (v.getId() == R.id.friends_himfollow || v.getId() == R.id.add_interested) {
			FriendInfo info = (FriendInfo) adapter.getItem(index);
			if (!info.interested)
				toggleFollow(info);
		} else if (v.getId() == R.id.has_followed) {
			FriendInfo info = (FriendInfo) adapter.getItem(index);
			ActivityNavigator.getInstance(this).startChatWithUserHere(info.id);
		} else if (view == v) {
			FriendInfo info = (FriendInfo) adapter.getItem(index);
			ActivityNavigator.getInstance(this).openUserHomeHere(info.id);
		}
	}
	/**
	 * Does the setup rather than crash handling. It finishes when userId is missing or empty;
	 * otherwise it sets isSelf and wires the list for pull-to-refresh and load-more.
	 */
	@Override
	public void registerCrashHandler() {
		userId = getIntent().getStringExtra("userId");
		if (userId == null || userId.length() == 0) {
			finish();
		} else {
			initSelfFlag();
			helper.setOnClickListener(
					R.id.back_button, this);
			helper.setOnClickListener(
					R.id.no_data_clickable, this);
			listView = (XListView) helper
					.findView(R.id.activity_user_center_fans_list_view);
			listView.setXListViewListener(this);
			listView.setPullRefreshEnable(true);
			listView.setPullLoadEnable(true);
			adapter = new FriendListAdapter(this);
			adapter.setItemListener(this);
			listView.setAdapter(adapter);
		}
	}
	/**
	 * Reads isSelf, so it must run after registerCrashHandler.
	 */
	@Override
	public void initApplication() {
		helper.setImageResource(
				R.id.header_action_right_img, R.drawable.normal_setting_icon);
		helper.setTextRes(R.id.header_title_text,
				isSelf ? R.string.user_center_user_fans : R.string.other_user_fans);
		helper.setTextRes(R.id.no_data_text,
				isSelf ? R.string.data_null_my_hasfans
						: R.string.data_null_his_hasfans);
	}
	@Override
	public void onRefresh() {
		loadFans(0);
	}
	@Override
	public void onLoadMore() {
		loadFans(adapter.getCount());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reload_button:
			loadFans(0);
			break;
		// Swaps the tappable empty-state area for its detail layout.
		case R.id.no_data_clickable:
			helper.setVisibility(R.id.no_data_clickable, View.GONE);
			helper.setVisibility(R.id.no_data_detail_layout, View.VISIBLE);
			break;
		case R.id.back_button:
			onBackPressed();
			break;
		}
	}
}
