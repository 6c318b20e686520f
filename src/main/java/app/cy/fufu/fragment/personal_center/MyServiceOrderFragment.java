/*
 * Shows the user's service orders in a list. loadOrders or refreshOrders posts a status filter and
 * search keys, and the response comes back in onRequestFailed, which turns orderList records into
 * MyServiceInfo items for showOrderList. Row and button taps arrive in onItemClick, which opens
 * detail, chat, complaint, comment or start screens, or posts start, cancel-bid, cancel-order and
 * remind-pay requests; each request code picks its own branch of the same handler. A bid order
 * being cancelled waits in selectedItem until the DeletePopup confirms. onCreateView must run
 * before any load, since it builds listHolder, the ListView and the adapter that results are
 * written into, and onResume reloads each time.
 */
package app.cy.fufu.fragment.personal_center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.MineServiceActivity;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 我的服务 */
@SuppressWarnings("unchecked")
public class MyServiceOrderFragment extends BaseHttpFragment 
	implements ItemClickListener, DeleteConfirmListener {

	/**
	 * Request codes passed to request and doRequest. onRequestFailed branches on them, so each
	 * value must stay distinct. publishRequestCode and complainRequestCode go to launched screens,
	 * and only publishRequestCode triggers a reload in onActivityResult.
	 */
	private final int listRequestCode = 1;
	private final int confirmRequestCode = 2;
	private final int cancelBidRequestCode = 4;
	private final int cancelOrderRequestCode = 3;
	private final int publishRequestCode = 101;
	private final int complainRequestCode = 10;
	private final int remindPayRequestCode = 11;

	private Activity activity;
	private Bundle savedState;
	private LayoutInflater inflater;

	/**状态 */
	public int status;

	/** 服务订单列表适配器 */
	private ServiceOrderAdapter adapter;
	private String userId;
	private View rootView;

	/** 服务订单列表，订单状态提示 */
	private ViewHolder listHolder;
	private ListView listView;
	private DeletePopup deleteDialog;
	/**
	 * Order whose cancellation waits for the DeletePopup; onItemClick sets it just before
	 * showDeleteDialog, and onDeleteConfirm reads it.
	 */
	private MyServiceInfo selectedItem;

    /**开始服务确认订单状态*/
    private void startService(MyServiceInfo item,boolean submit) {
        // Posts actType 6 with the order id. The submit flag travels as the request tag and comes
        // back in onRequestFailed, where true picks the start-success and start-failed toasts.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", item.id);
        params.put("actType", "6");
        request(confirmRequestCode, true, "https://service.example/service_v/v1/startService", params, submit);
    }

    /**显示订单列表*/
    private void showOrderList(ArrayList orders){
        // Null or empty results show the empty placeholder and hide the list without touching the
        // adapter, so its previous items stay in it but unseen.
        if(orders == null || orders.size() == 0){
            listHolder.setVisibility(R.id.empty_padding,View.VISIBLE);
            listHolder.setVisibility(R.id.list,View.GONE);
        }else {
            listHolder.setVisibility(R.id.list,View.VISIBLE);
            listHolder.setVisibility(R.id.empty_padding,View.GONE);
            adapter.setItems(orders);
            adapter.notifyDataSetChanged();
        }
    }

    /**是否是服务订单*/
    private boolean isServiceOrder(MyServiceInfo item){
        // An order counts as a service order unless its serviceId resolves to "0"; because "0" is
        // the fallback, a serviceId that StringUtil replaces by the fallback also counts as a
        // demand.
        return !"0".equals(StringUtil.getInstance().getStringOr(item.serviceId, "0"));
    }

	private void setupViews(){
		// initData must run first, because it finds the ListView and creates the adapter that
		// bindAdapter connects.
		initData();
		bindAdapter();
	}

    /**取消抢单状态*/
    private void cancelBid(MyServiceInfo item) {
        // Always sends tag false, so its result toasts use the cancel wording. onItemClick calls
        // it directly, with no confirm dialog, for orders whose isBid is 0.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", item.id);
        params.put("actType", "6");
        params.put("orderType", "1");
        request(cancelBidRequestCode, true, "https://service.example/service_v/v1/cancelBid", params, false);
    }

    /**提交取消订单*/
    private void cancelOrder(MyServiceInfo item,boolean submit) {
        // submit is true when a cancel-order button fires it and false when the DeletePopup
        // confirms it; the flag selects start or cancel wording in the result toast.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", item.id);
        params.put("orderType", "2");
        request(cancelOrderRequestCode, true, "https://service.example/service_v/v1/cancelOrder", params,submit);
    }

	/** 绑定数据到模型，配置转换器 */
	private void initData(){
        // Runs again on every onCreateView, so a new adapter replaces any earlier one. The
        // fragment registers itself as the adapter's item listener to receive row and button taps.
        userId = Login.getInstance(getActivity()).getUserId();
        listView = (ListView)rootView.findViewById(R.id.list);
        adapter = new ServiceOrderAdapter(activity);
        adapter.setUserId(userId);
        adapter.setItemListener(this);
	}

	private void showComplain(MyServiceInfo item) {
		// The complaint screen is started for a result, but onActivityResult reloads only for
		// publishRequestCode, so a complaint result leaves the list as it is.
		ActivityNavigator.
				getInstance((Context) getActivity()).
				openComplainForResult(getActivity(),complainRequestCode, item.toComplain());
	}

	private void bindAdapter() {
		listView.setAdapter(adapter);
	}
	private void openAuthorProfile(MyServiceInfo item) {
		ActivityNavigator.getInstance((Context)getActivity()).startChatWithUserHere(item.authorId);
	}

	private void showDeleteDialog() {
		// The popup is built once and then reused; onBackPressed treats a null popup as not
		// showing.
		if(deleteDialog == null){
			deleteDialog = new DeletePopup(getActivity());
			deleteDialog.setOnDeleteConfirmListener(this);
		}
		DeletePopup.show(getActivity(), deleteDialog);
	}

    private void remindPay(MyServiceInfo item){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", item.id);
        // Only the order id is sent. The int status is the request tag, which the remind-pay
        // branch of onRequestFailed never reads.
        request(remindPayRequestCode, true,
                "https://service.example/service_v/v1/remindPay", params,status);
    }

    public void loadOrders(){
        Map<String, Object> params = new HashMap<String, Object>();
        // A status of 0 sends no status filter; any other value is sent as its decimal string,
        // e.g. 7 becomes "7".
        if(status != 0){
            params.put("status",""+(status + 0));
        }
        String text;
        // Search keys come from a MineServiceActivity host first, otherwise from a
        // BaseOrderListFragment parent, whose setupPager reads the OrderManagerViewPagerActivity
        // search text. A null text leaves keys out.
        if (getActivity() instanceof MineServiceActivity) {
            text = ((MineServiceActivity) getActivity()).setupViews();
            if(text != null){
                params.put("keys",text);
            }
        }else if(getParentFragment() != null && getParentFragment() instanceof BaseOrderListFragment){
            text = ((BaseOrderListFragment) getParentFragment()).setupPager();
            if(text != null){
                params.put("keys",text);
            }
        }
        // The result comes back in onRequestFailed under listRequestCode with an empty-string tag.
        request(listRequestCode, true, "https://service.example/service_v/v1/myServiceOrders", params,"");
    }

    public void setStatus(int status){
        this.status = status;
    }

	@Override
	public void onRequestFailed(int requestCode, boolean doRequest, String result, Throwable throwable,
                                boolean homeMode, Serializable tag) {
        // Here the raw response body for each of the five request codes is parsed, successful ones
        // included, with the branch chosen by requestCode.
        AppLogger.logInfo("Content"+ status, result);
        if(listRequestCode == requestCode){
            try {
                ArrayList orders = new ArrayList();
                JSONObject json = new JSONObject(result);
                // A missing _meta object makes optJSONObject return null and this call throw; the
                // catch only prints the trace, so the list stays as it was.
                String msg = json.optJSONObject("_meta").optString("status","fail");
                // Matched ignoring case here, while the action branches below need SUCCESS in
                // exactly this case.
                if("SUCCESS".equalsIgnoreCase(msg)){
                    json = json.optJSONObject("records");
                    JSONArray array = json.optJSONArray("orderList");
                    // A missing orderList leaves array null and ends the loop at once, giving an
                    // empty list and so the empty placeholder.
                    for (int i = 0; array != null && array.length() > i ; i++ ){
                        json = array.optJSONObject(i);

                        MyServiceInfo info = new MyServiceInfo();

                        info.title = StringUtil.getInstance().getDefaultString(getActivity(),json.optString("title"));
                        info.instant = json.optInt("instant",1);

                        info.classify = StringUtil.getInstance().getDefaultString(getActivity(),json.optString("classify"));

                        info.price = json.optInt("price",0);
                        info.status = json.optInt("status",0);

                        // Records with status 6 or 0 are dropped before the remaining fields are
                        // read; a missing status defaults to 0, so those records are dropped too.
                        if(info.status == 6 || info.status == 0){
                            continue;
                        }
                        info.priceType = json.optInt("priceType",0);
                        // priceType 1 replaces price by buyout, e.g. price 200 and buyout 350
                        // gives 350, or 0 if buyout is absent.
                        if(info.priceType == 1){
                            info.price = json.optInt("buyout",0);
                        }

                        String temp = StringUtil.getInstance().getStringOr(json.optString("pic"),null);
                        // Only the part before the first '|' goes to getConfigValue, e.g.
                        // "a.jpg|b.jpg" gives "a.jpg". The brackets are needed because a bare | is
                        // regex alternation.
                        if(temp != null && temp.contains("|")){
                            info.pic = getConfigValue(temp.split("[|]")[0]);
                        }else {
                            info.pic = getConfigValue(temp);
                        }

                        info.serviceId = json.optString("serviceOrderId");
                        info.count = json.optInt("count",0);
                        info.duration = json.optDouble("duration",0);

                        info.id = StringUtil.getInstance().getStringOr(json.optString("orderId"),null);
                        // Records without a usable orderId are skipped, since every later request
                        // and screen uses item.id.
                        if(info.id == null){
                            continue;
                        }
                        info.authorId = StringUtil.getInstance().getDefaultString(getActivity(),json.optString("ownerId"));
                        info.bidId = StringUtil.getInstance().getDefaultString(getActivity(),json.optString("bidId"));
                        info.isBid = json.optInt("isBid",0);
                        orders.add(info);
                    }
                }else{
                    // When checkLogin returns false the handler stops without changing the list;
                    // otherwise the empty list below brings up the placeholder.
                    if(!StringUtil.getInstance().checkLogin((BaseActivity)getActivity(),-1,json))return;
                }
                showOrderList(orders);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(confirmRequestCode == requestCode){
            // The tag is the submit flag from startService. The cast sits outside the try, so any
            // tag other than a Boolean would throw out of this callback.
            boolean show = (Boolean)tag;
            try {
                JSONObject json = new JSONObject(result);
                String msg = json.optJSONObject("_meta").optString("status","fail");
                if("SUCCESS".equals(msg)){
                    showToast(show?R.string.request_start_success:R.string.cancel_success);
                    // On success the list is reloaded and a ServiceOrderFragment parent updates
                    // its adjacent pages; the return skips the failure toast below.
                    loadOrders();
                    if(getParentFragment() != null && getParentFragment() instanceof ServiceOrderFragment){
                        ((ServiceOrderFragment)getParentFragment()).updateAdjacentPages(false);
                    }
                    return;
                }else {
                    // A false checkLogin stops here with no toast; a true one, like a parse
                    // exception, falls through to the failure toast.
                    if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), -1, json)) return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(show?R.string.request_start_failed:R.string.cancel_failed);
        }else if(cancelBidRequestCode == requestCode){
            // cancelBid always sends false, so this branch shows cancel_success or cancel_failed.
            boolean show = (Boolean)tag;
            try {
                JSONObject json = new JSONObject(result);
                String msg = json.optJSONObject("_meta").optString("status","fail");
                if("SUCCESS".equals(msg)){
                    showToast(show?R.string.request_start_success:R.string.cancel_success);
                    loadOrders();
                    if(getParentFragment() != null && getParentFragment() instanceof ServiceOrderFragment){
                        ((ServiceOrderFragment)getParentFragment()).updateAdjacentPages(false);
                    }
                    return;
                }else {
                    if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), -1, json)) return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(!show?R.string.cancel_failed:R.string.request_start_failed);
        }else if(cancelOrderRequestCode == requestCode){
            // The tag comes from cancelOrder: true from a cancel-order button, false from the
            // DeletePopup confirmation.
            boolean show = (Boolean)tag;
            try {
                JSONObject json = new JSONObject(result);
                String msg = json.optJSONObject("_meta").optString("status","fail");
                if("SUCCESS".equals(msg)){
                    showToast(show?R.string.request_start_success:R.string.cancel_success);
                    loadOrders();
                    if(getParentFragment() != null && getParentFragment() instanceof ServiceOrderFragment){
                        ((ServiceOrderFragment)getParentFragment()).updateAdjacentPages(false);
                    }
                    return;
                }else {
                    if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), -1, json)) return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(!show?R.string.cancel_failed:R.string.request_start_failed);
        }else if (remindPayRequestCode == requestCode){
            try {
                int succflag;
                JSONObject json = new JSONObject(result);

                json = json.optJSONObject("records");
                // succflag defaults to -1 when absent and goes to checkLogin with no JSON. Only 0
                // counts as success; any other value, or an exception such as a missing records
                // object, ends in remind_pay_error.
                succflag = json.optInt("succflag", -1);

                if(!StringUtil.getInstance().checkLogin((BaseActivity)getActivity(), succflag, null)){
                    return;
                }
                if (0 == succflag) {
                    showToast(R.string.remind_pay_success);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showToast(R.string.remind_pay_error);
        }

    }

	@Override
	public void onItemClick(View parent, View child, PublishListAdapter adapter, int i) {
		// The adapter must hold MyServiceInfo items, or this cast fails.
		MyServiceInfo item = (MyServiceInfo) adapter.getItem(i);
		// parent equal to child marks a tap on the row itself, which opens the service or demand
		// detail depending on isServiceOrder; otherwise child is one of the row's buttons.
		if(parent == child){
            if(isServiceOrder(item)){
                ActivityNavigator.
                        getInstance((Context) getActivity()).openServiceDetailHere(item.toDetailInfo());
            }else {
                ActivityNavigator.
                        getInstance((Context) getActivity()).openDemandDetailHere(item.toDemandsInfo());
            }
		}else {
			int id = child.getId();
			switch (id) {
				case R.id.button_start_cancel:
				case R.id.button_finished_cancel:
					// Both order kinds take the same path. isBid 0 cancels the bid at once; any
					// other isBid stores the item and asks for confirmation, which ends in
					// cancelOrder.
					if(isServiceOrder(item)){
                        if(item.isBid == 0){
                            cancelBid(item);
                        }else {
                            selectedItem = item;
                            showDeleteDialog();
                        }
                    }else {
                        if(item.isBid == 0){
                            cancelBid(item);
                        }else {
                            selectedItem = item;
                            showDeleteDialog();
                        }
					}
					break;
				case R.id.button_finished_concat_author:
				case R.id.button_starting_concat_author:
				case R.id.button_start_concat_author:
					openAuthorProfile(item);
					break;
				case R.id.button_starting_complain:
				case R.id.button_started_complain:
				case R.id.button_start_complain:
				case R.id.button_finish_complain:
					showComplain(item);
					break;
				// An OK result from the comment screen comes back under publishRequestCode and
				// reloads the list.
				case R.id.button_started_appraise:
					ActivityNavigator.getInstance((Context)getActivity()).
							openCommentForResult(getActivity(),publishRequestCode, 2, item.id);
					break;
				case R.id.button_finish_cancel_order:
				case R.id.button_started_cancel_order:
					// A service order is cancelled here, while a demand order posts startService
					// instead. Both pass true, so their toasts use the start wording.
					if(isServiceOrder(item)){
						cancelOrder(item,true);
					}else {
						startService(item,true);
					}
					break;
				case R.id.button_finish_appraise:
					ActivityNavigator.
							getInstance((Context) getActivity()).openCommentForResult(getActivity(),publishRequestCode, 2, item.id);
					break;
				case R.id.button_finished_start:
					ActivityNavigator.
							getInstance((Context) getActivity()).openServiceStartHere(item.toStartInfo());
					break;
				// Only the status-7 starting panel wires this button.
				case R.id.button_starting_remind_pay:
					remindPay(item);
					break;
			}
		}
	}

    /**
     * Builds the same status and keys parameters as loadOrders. show picks request, as loadOrders
     * uses, or doRequest with a false flag; both use listRequestCode, so the reply reaches the
     * list branch of onRequestFailed.
     */
    public void refreshOrders(boolean show){
        Map<String, Object> params = new HashMap<String, Object>();
        if(status != 0){
            params.put("status",""+(status + 0));
        }
        String text;
        if (getActivity() instanceof MineServiceActivity) {
            text = ((MineServiceActivity) getActivity()).setupViews();
            if(text != null){
                params.put("keys",text);
            }
        }else if(getParentFragment() != null && getParentFragment() instanceof BaseOrderListFragment){
            text = ((BaseOrderListFragment) getParentFragment()).setupPager();
            if(text != null){
                params.put("keys",text);
            }
        }
        if(show){
            request(listRequestCode, true, "https://service.example/service_v/v1/myServiceOrders", params,"");
        }else {
            doRequest(listRequestCode, true, "https://service.example/service_v/v1/myServiceOrders", params,false,"");
        }
    }

	@Override
	public void onDeleteConfirm(int requestCode, int code) {
		// Only code 1 confirms. selectedItem is the item stored by onItemClick, and the false flag
		// gives cancel wording in the toast.
		if(code == 1){
            cancelOrder(selectedItem,false);
		}
	}

    @Override
    public boolean onBackPressed() {
        boolean result = false;

        // A visible popup is only hidden, and false is returned without calling the base class.
        if(deleteDialog != null && deleteDialog.isShowing()){
            deleteDialog.hide();
        }else {
            result = super.onBackPressed();
        }
        return result;
    }

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the comment screen reloads; other codes and results are ignored
        // and are not passed to super.
        if (requestCode == publishRequestCode && resultCode == Activity.RESULT_OK) {
            loadOrders();
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		savedState = savedInstanceState;
		this.inflater = inflater;

		// detachRootView gives back a root kept from an earlier view creation. Only when there is
		// none is the layout inflated, stored with setRootView and wrapped in listHolder, so
		// listHolder lives as long as that root.
		rootView = detachRootView();
		AppLogger.logInfo("ContentService", "onCreateView:" + new Date().toLocaleString());
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_list_my_publish, container, false);
			setRootView(rootView);
            listHolder = new ViewHolder(rootView);
		}

		// Runs even when the root was reused, which recreates the adapter and rebinds the
		// ListView.
		setupViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
        // Reloads on every resume, so the current status and search text are read again each time.
        loadOrders();
	}

}
