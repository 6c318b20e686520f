/*
 * Lists the user's complaints and refund requests in a pull-to-refresh list, which is reloaded on
 * every resume and on every pull. complaintType must be set through setComplaintType before
 * onCreateView, because it is copied into the adapter as pageType and sent with each list request.
 * All three server requests come back through onRequestFailed and are dispatched by request code
 * there. The list response merges complaintList and refundList into one list, and a cancel
 * response triggers a reload. Tapping a row opens the detail screen. Tapping the action button
 * either opens a confirmation popup, whose confirm calls cancelComplaint, or opens AppealActivity,
 * depending on complaintType.
 */
package app.cy.fufu.activity.personal_center.rights;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.AppealActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.refresh.XListView;
import app.cy.fufu.refresh.XListViewListener;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;
import app.dravonia.view.widget.DeletePopupParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的投诉页面
 */
public class MyComplaintFragment extends BaseHttpFragment implements
        ItemClickListener, XListViewListener, DeleteConfirmListener {
    /**
     * Request codes that tag each request so the shared result callback can tell the responses
     * apart.
     */
    private static final int CODE_GET_COMPLAINT_LIST = 1;
    private static final int CODE_CANCEL_COMPLAINT = 2;
    private static final int CODE_CANCEL_REFUND = 3;

    private View rootView;
    private ViewHolder viewHelper;
    private XListView listView;
    private MyComplaintAdapter adapter;
    /**
     * 1 selects the revoke-with-confirmation path in onItemClick. It is also passed to the
     * MyComplaintInfo factories and sent as the "type" parameter.
     */
    private int complaintType;
    private DeletePopup deleteDialog;
    /**
     * Holds the item between showDeleteDialog and onDeleteConfirm, so the confirm callback knows
     * what to cancel.
     */
    private MyComplaintInfo selectedComplaint;

    private void initData() {

    }

    /**
     * actionType 1 sends a complaint cancel with orderId and type. Any other actionType sends a
     * refund cancel with orderId only. Each request uses its own code, so the result message
     * matches.
     */
    private void cancelComplaint(MyComplaintInfo myComplain) {
        Map<String, String> params = new HashMap<String, String>();
        if (myComplain.actionType == 1) {
            params.put("orderId", myComplain.orderId);
            params.put("type", myComplain.type + "");
            request(CODE_CANCEL_COMPLAINT, true, "http://server.example/service_v/v1/CancelComplaint", params, "");
        } else {
            params.put("orderId", myComplain.orderId);
            request(CODE_CANCEL_REFUND, true, "http://server.example/service_v/v1/CancelRefund", params, "");
        }
    }

    /**
     * 发送获取投诉列表请求
     */
    private void loadComplaints() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", complaintType + "");
        // The response lands in the CODE_GET_COMPLAINT_LIST branch of the result callback, which
        // replaces the adapter items.
        request(CODE_GET_COMPLAINT_LIST, true, "http://server.example/service_v/v1/myComplaints", params, "");
    }

    /**
     * 生成订单UI列表
     */
    private void initListView() {
        listView = (XListView) viewHelper.findView(R.id.listView);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Paging is off and onLoadMore is empty, so every load replaces the whole list.
        listView.setPullLoadEnable(false);
        adapter = new MyComplaintAdapter(getActivity());
        // Copies complaintType at creation time. A later setComplaintType call does not reach the
        // adapter until the view is created again.
        adapter.setPageType(complaintType);
        adapter.setItemListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 更新空UI
     */
    private void updateEmptyView() {
        // Shows the default page in place of the list whenever the adapter has no rows, for
        // example after a response with both arrays empty.
        if (adapter.getCount() > 0) {
            viewHelper.setVisibility(R.id.default_page, View.GONE);
            viewHelper.setVisibility(R.id.listView, View.VISIBLE);
        } else {
            viewHelper.setVisibility(R.id.default_page, View.VISIBLE);
            viewHelper.setVisibility(R.id.listView, View.GONE);
        }
    }

    public void setComplaintType(int complaintType) {
        this.complaintType = complaintType;
    }

    /**
     * The response body is parsed here for all three request codes. A missing "_meta" or "records"
     * object throws a NullPointerException, which the catch blocks absorb.
     */
    @Override
    public void onRequestFailed(int requestCode, boolean isCache, final String result, Throwable ex,
                         boolean isOnStart, Serializable info) {
        super.onRequestFailed(requestCode, isCache, result, ex, isOnStart, info);
        AppLogger.logInfo("Content", "#" + result);
        switch (requestCode) {
            case CODE_GET_COMPLAINT_LIST: {
                // Runs before parsing, so the refresh header stops even when parsing throws.
                listView.stopRefresh();
                try {
                    JSONObject jobj = new JSONObject(result);
                    String status = jobj.optJSONObject("_meta").optString("status");
                    if ("SUCCESS".equals(status)) {
                        List<MyComplaintInfo> items = new ArrayList<MyComplaintInfo>();
                        JSONObject records = jobj.optJSONObject("records");
                        JSONArray ary = records.optJSONArray("complaintList");
                        int count = 0;
                        // count is assigned inside the condition. A null or empty array skips the
                        // loop, and null entries are skipped inside it.
                        if (ary != null && (count = ary.length()) > 0) {
                            JSONObject sub = null;
                            for (int i = 0; i < count; i++) {
                                sub = ary.optJSONObject(i);
                                if (sub != null) {
                                    // Complaints are appended before refunds. For example, two
                                    // complaint entries and one refund entry give three rows in
                                    // that order.
                                    items.add(MyComplaintInfo.fromComplain(getActivity(), sub, complaintType));
                                }
                            }
                        }
                        ary = records.optJSONArray("refundList");
                        if (ary != null && (count = ary.length()) > 0) {
                            JSONObject sub = null;
                            for (int i = 0; i < count; i++) {
                                sub = ary.optJSONObject(i);
                                if (sub != null) {
                                    items.add(MyComplaintInfo.fromRefund(getActivity(), sub, complaintType));
                                }
                            }
                        }
                        // Replaces the adapter items wholesale. Only after that does
                        // updateEmptyView see the new count.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                    } else {
                        // Non-success statuses go to checkLogin with -1 and the body. The list is
                        // left as it was.
                        StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), -1, jobj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case CODE_CANCEL_REFUND: {
                try {
                    JSONObject obj = new JSONObject(result);
                    // A missing status defaults to "fail", so it shows the failure toast unless
                    // checkLogin stops the handler first.
                    String status = obj.optJSONObject("_meta").optString("status", "fail");
                    if ("SUCCESS".equals(status)) {
                        showToast(R.string.cancel_refund_success);
                        // Reloads the list so the cancelled entry's new state appears.
                        loadComplaints();
                    } else {
                        boolean canContinue = StringUtil.getInstance().checkLogin(
                                (BaseActivity) getActivity(), -1, obj);
                        // When checkLogin returns false, the handler returns without showing the
                        // failure toast.
                        if (!canContinue){
                            return;
                        }
                        showToast(R.string.cancel_refund_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that cannot be parsed also counts as a failed cancel.
                    showToast(R.string.cancel_refund_fail);
                }
                break;
            }
            // Same handling as the refund branch, but with the complaint messages.
            case CODE_CANCEL_COMPLAINT: {
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.optJSONObject("_meta").optString("status", "fail");
                    if ("SUCCESS".equals(status)) {
                        showToast(R.string.cancel_complain_success);
                        loadComplaints();
                    } else {
                        boolean canContinue = StringUtil.getInstance().checkLogin(
                                (BaseActivity) getActivity(), -1, obj);
                        if (!canContinue){
                            return;
                        }
                        showToast(R.string.cancel_complain_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.cancel_complain_fail);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onItemClick(View root, View view, PublishListAdapter adapter, int position) {
        MyComplaintInfo item = (MyComplaintInfo) adapter.getItem(position);
        // The adapter gives the row root and the button the same listener. A click on the root
        // itself means the row body was tapped.
        if (root == view) {
            Intent intent = new Intent(getActivity(), MyComplaintDetailActivity.class);
            // Passes the whole item as the extra, so MyComplaintInfo must be serializable or
            // parcelable for this put to compile.
            intent.putExtra("key_param", item);
            startActivity(intent);
        } else {
            switch (view.getId()) {
                case R.id.toComplaint: {
                    // complaintType 1 asks for confirmation before cancelling. Any other value
                    // opens AppealActivity with the item's actionType and orderId.
                    if (complaintType == 1) {
                        showDeleteDialog(item);
                    } else {
                        MyComplaintInfo myComplain = (MyComplaintInfo) adapter.getItem(position);
                        Intent intent = new Intent(getActivity(), AppealActivity.class);
                        intent.putExtra("key_param_type", item.actionType);
                        intent.putExtra("orderId", myComplain.orderId + "");
                        startActivity(intent);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    private void showDeleteDialog(MyComplaintInfo info) {
        selectedComplaint = info;
        // The popup is built only once. Its cancel text comes from the actionType of the first
        // item shown, and later calls reuse that text.
        if (deleteDialog == null) {
            deleteDialog = new DeletePopup(getActivity());
            DeletePopupParams param = new DeletePopupParams();
            param.cancelText = getString(info.actionType == 1 ? R.string.has_complaint_2 : R.string.revoke_complaint_4);
            deleteDialog.setParams(param);
            deleteDialog.setOnDeleteConfirmListener(this);
        }
        DeletePopup.show(getActivity(), deleteDialog);
    }

    @Override
    public void onDeleteConfirm(int id, int req) {
        // Only req 1 triggers the cancel. The id argument is ignored.
        if (req == 1) {
            cancelComplaint(selectedComplaint);
        }
    }

    @Override
    public void onRefresh() {
        loadComplaints();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onBackPressed() {
        // While the popup is showing, back hides it and returns false instead of passing to the
        // base handler.
        if (deleteDialog == null || !deleteDialog.isShowing()) {
            return super.onBackPressed();
        } else {
            deleteDialog.hide();
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across calls. initListView still runs each time, so each
        // call creates a fresh adapter with the current complaintType.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.c_frag_my_complaint_page, null);
            viewHelper = new ViewHolder(rootView);
        }
        initListView();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the detail or appeal screens appear on
        // return.
        loadComplaints();
    }
}
