/*
 * Lists the users the current user is focused on, filtered by the text in the keyword field, in a
 * swipe list whose left button removes a focus. onResume leads to loadFocusList(0), which sends
 * request index 1, and onResult rebuilds the whole list from each reply. Removing a focus sends
 * request index 2. A confirmed removal calls reloadList, so the row disappears only after the
 * server agrees.
 */
package app.cy.fufu.activity.personal_center;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.zxs.Postion;
import app.cy.fufu.fragment.detail.ViewHolder;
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

public class InterestActivity extends NetworkActivity implements View.OnClickListener, ItemClickListener {
    private final int firstPage = 1;
    private final int pageSize = 100;
    private final int mode = 2;
    private ViewHolder viewHelper;
    /**
     * Count the server reports for the list; only the start-above-zero branch of loadFocusList
     * reads it.
     */
    private int totalCount = 0;
    private View rootView;
    private SwipeListView listView;
    private FriendItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.fragment_interest, null);
        viewHelper = new ViewHolder(rootView);
        setContentView(rootView);
        registerCrashHandler();
        initApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        releaseCrash();
    }

    private void loadFocusList(int start) {
        // Every call in this class passes 0, so the early stop for a full list is skipped and each
        // load fetches the whole filtered list.
        if (start > 0) {
            if (adapter.getCount() > 0 && adapter.getCount() == totalCount) {
                ToastUtil.getInstance().showToast(this, R.string.nomoredata);
                return;
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        // The current keyword text is sent each time, so reloading after a removal keeps the
        // active filter.
        params.put("keyword", "" + viewHelper.getText(R.id.keyword));
        request(1, true, "http://service.example/service_v/v1/myFocus", params, "");
    }

    @Override
    public void onResult(int index, final boolean cache, final String content, Throwable error, boolean isTest, final Serializable data) {
        AppLogger.logInfo("Content", content);
        if (index == 1) {
            // The progress view is hidden before parsing, so it ends even when the reply is bad.
            viewHelper.setVisibility(R.id.loading_progress, View.GONE);
            viewHelper.setVisibility(R.id.empty_content, View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.optJSONObject("records");
                int flag = result.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, flag, null))
                    return;
                // A non-zero flag or a missing myFocusList leaves this list empty, so the empty
                // view is shown.
                List<FriendInfo> data1 = new ArrayList<FriendInfo>();
                if (flag == 0) {
                    totalCount = result.optInt("myFocusNumber");
                    JSONArray list = result.optJSONArray("myFocusList");
                    // A missing array is skipped rather than read.
                    if (list != null) {
                        int size = list.length();
                        for (int i = 0; i < size; i++) {
                            final JSONObject json = list.optJSONObject(i);
                            FriendInfo item = new FriendInfo();
                            item.city = StringUtil.getInstance().getDefaultString(this.getHostActivity(), json.optString("city"));
                            item.gender = json.optInt("sex", 1);
                            item.id = StringUtil.getInstance().getDefaultString(this.getHostActivity(), json.optString("id"));
                            item.orderType = StringUtil.getInstance().getDefaultString(this.getHostActivity(), json.optString("skillname"));
                            item.title = StringUtil.getInstance().getDefaultString(this.getHostActivity(), json.optString("nick"));
                            item.icon = this.getCacheItem(json.optString("img", ""));
                            data1.add(item);
                        }
                    }
                }
                showFocusList(data1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (index == 2) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.optJSONObject("records");
                int flag = result.optInt("succflag", -1);
                if (!StringUtil.getInstance().checkLogin(this, flag, null))
                    return;
                // Success reloads the list from the server instead of removing the row locally.
                if (flag == 0) {
                    showToast(R.string.focus_cancel_success);
                    reloadList();
                } else {
                    showToast(R.string.focus_cancel_failed);
                }
                // Returning here means only a parse failure reaches the catch below, which prints
                // the exception and shows no toast.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelFocus(String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hisUserId", "" + userId);
        // "type" 0 always asks for removal; no row data is passed along, since the reply only
        // triggers a reload.
        params.put("type", "0");
        request(2, true, "http://service.example/service_v/v1/focusCancelFocus", params, "");
    }

    private void showFocusList(List<FriendInfo> data) {
        AppLogger.logInfo("Content", "data.size=" + data.size());
        if (null == data || data.size() == 0) {
            viewHelper.setVisibility(R.id.empty_view, View.VISIBLE);
        } else {
            viewHelper.setVisibility(R.id.empty_view, View.GONE);
        }
        // The adapter always receives the full new list, which replaces the earlier rows.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    private void releaseCrash() {
        loadFocusList(0);
    }

    final void reloadList() {
        loadFocusList(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                onBackPressed();
                break;
            case R.id.loading_error:
                loadFocusList(0);
                break;
            case R.id.empty_content:
                viewHelper.setVisibility(R.id.empty_content, View.GONE);
                viewHelper.setVisibility(R.id.loading_progress, View.VISIBLE);
                loadFocusList(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void registerCrashHandler() {
        viewHelper.setOnClickListener(R.id.title_left_btn, this);
        viewHelper.setOnClickListener(R.id.empty_content, this);
        // loading_error is wired here so that its click in onClick retries the load.
        listView = (SwipeListView) viewHelper.findView(R.id.pullToRefreshListView);
        viewHelper.setOnClickListener(R.id.loading_error, this);
        adapter = new FriendItemAdapter(this);
        adapter.setItemListener(this);
        listView.setAdapter(adapter);
        ((EditText) viewHelper.findView(R.id.keyword)).setOnEditorActionListener(new InterestEditorActionListener(this));
    }

    @Override
    public void initApplication() {
        viewHelper.setImageResource(R.id.title_left_img, R.drawable.nav_left);
        viewHelper.setTextRes(R.id.title_center, R.string.lab_focus);
    }

    @Override
    public void onItemClick(View parent, View view,
                            PublishListAdapter adapter, int position) {
        // The swiped row is closed before removal so it is not left open while the list reloads.
        if (view.getId() == R.id.contact_adapter_item_button_left) {
            listView.closeItem(parent);
            FriendInfo item = (FriendInfo) adapter.getItem(position);
            cancelFocus(item.id);
        } else if (view.getId() == R.id.contact_adapter_item_layout) {
            FriendInfo item = (FriendInfo) adapter.getItem(position);
            ActivityNavigator.getInstance(this).startChatWithUserHere(item.id);
        } else if (view.getId() == R.id.contact_adapter_item_content_image_layout) {
            FriendInfo item = (FriendInfo) adapter.getItem(position);
            ActivityNavigator.getInstance(this).openUserHomeHere(item.id);
        }
    }

    @Override
    public void onPostionLoaded(Postion postion) {
        super.onPostionLoaded(postion);
    }


}
