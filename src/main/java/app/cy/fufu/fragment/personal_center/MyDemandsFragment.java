/*
 * Lists the user's demand orders and handles the actions on each row. On resume it builds the
 * query (an optional status filter plus keys from the host activity or a parent order fragment)
 * and sends it. Every response, whether it succeeded or not, arrives in onRequestFailed, which
 * branches on the request code to fill the list, report a cancel or open the share panel. Row taps
 * come back through onItemClick and either navigate, fetch share data, or cancel an order, which
 * happens either directly or after the delete popup confirms it.
 */
package app.cy.fufu.fragment.personal_center;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.MineDemandsActivity;
import app.cy.fufu.activity.publish.DemandsPublishActivity.PublishParam;
import app.cy.fufu.activity.publish.ItemClickListener;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.detail.BaseHttpFragment;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.share.ClipboardShare;
import app.cy.fufu.share.ReportShare;
import app.cy.fufu.share.ShareAction;
import app.cy.fufu.share.ShareFactory;
import app.cy.fufu.share.ShareListener;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;
import app.dravonia.view.widget.DeletePopupParams;
import app.dravonia.view.widget.SharePanel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDemandsFragment extends BaseHttpFragment implements ItemClickListener,
		ShareListener, DeleteConfirmListener {

	private View rootView;

	private ListView listView;
	private MyDemandsAdapter adapter;

	private LayoutInflater inflater;
	private Activity activity;
	private Bundle savedState;

	private int status;
	private String userId;
	private ViewHolder listHolder;

	/**
	 * These request codes tell responses apart in onRequestFailed: 1 is the list, 3 is cancel and
	 * 7 is share. The values 10 and 101 are passed when opening the complaint and comment screens
	 * for a result.
	 */
	private final int listRequestCode = 1;
	private final int secondaryRequestCode = 2;
	private final int cancelRequestCode = 3;
	private final int publishRequestCode = 101;
	private final int payRequestCode = 10;
	private final int confirmRequestCode = 11;

	/**
	 * Holds the order chosen by a delete or cancel button until the popup's confirm callback uses
	 * it.
	 */
	private MyDemandsInfo pendingInfo;
	/**
	 * Built on first use and reused after that.
	 */
	private DeletePopup deleteDialog;

	private SharePanel shareDialog;
	/**
	 * Stays null until the first successful share response; once it is set, shareDialog exists
	 * too.
	 */
	private List shareTargets;

	private final int shareRequestCode = 7;

	public MyDemandsFragment() {

	}

	/**
	 * The publish screen receives only the order id.
	 */
	private void openPublishEdit(MyDemandsInfo item) {
		PublishParam param = new PublishParam();
		param.orderId = item.orderId;
		ActivityNavigator.getInstance((Context) getActivity()).openDemandsPublish(param);
	}

	private void openDetail(MyDemandsInfo item) {
		ActivityNavigator.getInstance((Context) getActivity()).openDemandDetailHere(item.toDetail());
	}

	private void setupViews() {
		initAdapter();
		bindListAdapter();
	}

	private void initAdapter() {
		userId = Login.getInstance(getActivity()).getUserId();

		listView = (ListView) rootView.findViewById(R.id.list);

		adapter = new MyDemandsAdapter(activity);
		// Rows report their taps to this fragment's onItemClick.
		adapter.setItemListener(this);
	}

	private void openComplain(MyDemandsInfo item) {
		ActivityNavigator.getInstance((Context) getActivity()).openComplainForResult(getActivity(), payRequestCode,
				item.toComplain());
	}

	private void bindListAdapter() {
		listView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {

		this.activity = getActivity();
		this.savedState = savedState;
		this.inflater = inflater;
		// A root view kept by the base class is reused. Only a fresh inflate creates listHolder,
		// so a reused root keeps its earlier holder.
		rootView = detachRootView();
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my_demands, container, false);
			setRootView(rootView);

			listHolder = new ViewHolder(rootView);
		}
		// This runs on every call, so each view creation builds a new adapter and sets it on the
		// list.
		setupViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is fetched again each time the fragment resumes, for example on return from the
		// detail, comment or complaint screens.
		loadConsumeOrders();
	}

	/**
	 * Status 0 sends no filter, while status 3 sends "status"="3". Keys come from
	 * MineDemandsActivity.setupViews when that activity is the host, otherwise from the setupPager
	 * of a BaseOrderListFragment parent; a null keys value is left out.
	 */
	public void loadConsumeOrders() {
		Map paramMap = new HashMap();
		if (status != 0) {
			paramMap.put("status", "" + (status + 0));
		}
		if (getActivity() instanceof MineDemandsActivity) {
			String keys = ((MineDemandsActivity) getActivity()).setupViews();
			if (keys != null) {
				paramMap.put("keys", keys);
			}
		} else {
			if (getParentFragment() != null && getParentFragment() instanceof BaseOrderListFragment) {
				String keys = ((BaseOrderListFragment) getParentFragment()).setupPager();
				if (keys != null) {
					paramMap.put("keys", keys);
				}
			}
		}
		request(listRequestCode, true, "http://api.example/service_v/v1/myConsumeOrders", paramMap, "");

	}

	/**
	 * Null or empty input shows the empty view; the adapter keeps its old items, which are only
	 * hidden.
	 */
	private void showOrders(ArrayList items) {
		if (items != null && items.size() != 0) {
			listHolder.setVisibility(R.id.list, View.VISIBLE);
			listHolder.setVisibility(R.id.tv_empty, View.GONE);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		} else {
			listHolder.setVisibility(R.id.tv_empty, View.VISIBLE);
			listHolder.setVisibility(R.id.list, View.GONE);
		}
	}

	/**
	 * Call this before the first load, because it sets the status filter of every later query.
	 */
	public void setStatus(int i) {
		status = i;
	}

	/**
	 * showLoading travels as the request tag and chooses the cancel or the delete message when the
	 * response arrives.
	 */
	private void requestCancelOrder(MyDemandsInfo info, boolean showLoading) {
		Map paramMap = new HashMap();
		paramMap.put("orderId", info.orderId);
		paramMap.put("orderType", "" + 1);
		request(cancelRequestCode, true, "http://api.example/service_v/v1/cancelOrder", paramMap, showLoading);
	}

	@Override
	public void onRequestFailed(int requestCode, boolean hasCache,
			String result, Throwable error, boolean ioError, Serializable tag) {
		AppLogger.logInfo("Content" + status, result);
		if (listRequestCode == requestCode) {
			try {
				JSONObject json = null;
				ArrayList orders = new ArrayList();
				json = new JSONObject(result);
				// The status is compared case-insensitively. A response without _meta or records
				// throws here and is only logged, so the list stays as it was.
				if ("SUCCESS".equalsIgnoreCase(json.optJSONObject("_meta").optString("status", "fail"))) {
					JSONArray array = json.optJSONObject("records").optJSONArray("orderList");
					// A missing orderList gives null, which leaves the parsed list empty.
					for (int i = 0; array != null && array.length() > i; i++) {
						JSONObject obj = array.optJSONObject(i);
						MyDemandsInfo order = new MyDemandsInfo();
						order.orderId = StringUtil.getInstance()
								.getStringOr(obj.optString("orderId"), null);
						// Entries without an orderId are skipped.
						if (order.orderId != null) {
							order.title = StringUtil.getInstance().getDefaultString(getActivity(),
									obj.optString("title"));
							order.instant = obj.optInt("instant", 1);
							order.classify = StringUtil.getInstance().getDefaultString(
									getActivity(),
									obj.optString("classify"));

							order.price = obj.optInt("price", 0);
							order.status = obj.optInt("status", 0);

							// Statuses 6 and 0 are dropped before the remaining fields are read.
							if (order.status == 6 || order.status == 0) {
								continue;
							}
							order.priceType = obj.optInt("priceType", 0);
							// Fixed-price orders show the buyout instead: price 50, buyout 80 and
							// priceType 1 give a price of 80.
							if (order.priceType == 1) {
								order.price = obj.optInt("buyout", 0);
							}
							String pic = StringUtil.getInstance().getStringOr(
									obj.optString("pic"), null);
							// Several pictures are joined by |, which the character class escapes
							// for split; "a|b" yields "a" as the picture used.
							if (pic != null && pic.contains("|")) {
								String[] pics = pic.split("[|]");
								order.pic = getConfigValue(pics[0]);
							} else {
								order.pic = getConfigValue(pic);
							}
							order.serviceOrderId = obj.optString("serviceOrderId");
							order.count = obj.optInt("count", 0);
							order.duration = obj.optDouble("duration", 0);
							order.bidId = StringUtil.getInstance()
									.getDefaultString(getActivity(),
											obj.optString("bidId"));
							order.authorId = StringUtil.getInstance().getDefaultString(
									getActivity(),
									obj.optString("ownerId"));

							orders.add(order);
						}
					}
				} else {
					// If checkLogin returns false, nothing is shown; otherwise the empty orders
					// list brings up the empty view.
					if (!StringUtil.getInstance().checkLogin(
							(BaseActivity) getActivity(), -1,
							json)) {
						return;
					}
				}
				showOrders(orders);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (cancelRequestCode == requestCode) {
			// This is true for the direct cancel buttons and false for the popup path, which uses
			// the delete wording.
			boolean showLoading = (Boolean) tag;
			try {
				JSONObject obj = null;
				obj = new JSONObject(result);
				// Compared case-sensitively here, unlike in the list response.
				if ("SUCCESS".equals(obj.optJSONObject("_meta").optString("status", "fail"))) {
					showToast(showLoading ? R.string.cancel_order_success
							: R.string.delete_order_success);
					// After a cancel, this list reloads and a DemandOrderFragment parent refreshes
					// its pages with false.
					loadConsumeOrders();
					if(getParentFragment() != null && getParentFragment() instanceof DemandOrderFragment) {
						((DemandOrderFragment)getParentFragment()).refreshPages(false);
					}
					return;
				} else {
					if (!StringUtil.getInstance().checkLogin(
							(BaseActivity) getActivity(), -1,
							obj)) {
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached on every outcome except success and a false checkLogin, both of which return
			// earlier.
			showToast(showLoading ? R.string.cancel_order_error
					: R.string.delete_order_error);
		} else if (shareRequestCode == requestCode) {
			// The tag is the order that requestShare passed.
			MyDemandsInfo info = (MyDemandsInfo) tag;
			try {
				JSONObject obj = null;
				obj = new JSONObject(result).optJSONObject("records");
				// A missing succflag reads as -1. The panel opens only when checkResultCode
				// accepts the code and the code is 0.
				int code = obj.optInt("succflag", -1);
				if (StringUtil.getInstance().checkResultCode((BaseActivity) getActivity(), code,
						null)) {
					if (code == 0) {
						showShareDialog(obj.optString("title", ""), obj.optString("content", ""),
								obj.optString("url", ""), info.orderId);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onItemClick(View item, View view, PublishListAdapter adapter, int position) {
		MyDemandsInfo order = (MyDemandsInfo) adapter.getItem(position);
		// item equals view when the row itself was tapped rather than one of its buttons.
		if (item == view) {
			// A serviceOrderId of "0", or one that getStringOr replaces with "0", opens the demand
			// detail; any other id opens the service detail.
			if ("0".equals(StringUtil.getInstance().getStringOr(order.serviceOrderId, "0"))) {
				ActivityNavigator.getInstance((Context) getActivity()).openDemandDetailHere(order.toDetail());
			} else {
				ActivityNavigator.getInstance((Context) getActivity()).openServiceDetailHere(
						order.toServiceInfo());
			}
		} else {
			switch (view.getId()) {
			case R.id.tv_share:
				requestShare(order);
				break;
			case R.id.tv_to_pay:
				ActivityNavigator.getInstance((Context) getActivity()).openPayServiceOptional(
						order.toStartInfo(), false);
				break;
			case R.id.ll_report_complain:
			case R.id.ll_become_complain:
			case R.id.tv_become_complain:
			case R.id.ll_wait_service_complain:
			case R.id.tv_no_reason_and_complain:
				openComplain(order);
				break;
			case R.id.tv_accept:
				ActivityNavigator.getInstance((Context) getActivity()).openServiceStartHere(order.toStartInfo());
				break;
			case R.id.tv_detail:
				openDetail(order);
				break;
			case R.id.tv_no_reason_and_delete:
				handleNoAction(order);
				break;
			// Delete and cancel both go through the popup, so both end as a cancel request with
			// showLoading false.
			case R.id.tv_delete:
				pendingInfo = order;
				showDeleteDialog();
				break;
			case R.id.tv_to_comment:
				ActivityNavigator.getInstance((Context) getActivity()).openCommentForResult(getActivity(),
						publishRequestCode, 2, order.orderId);
				break;
			// Writing a comment and viewing one open the same screen with type 2.
			case R.id.tv_check_comment:
				ActivityNavigator.getInstance((Context) getActivity()).openCommentForResult(getActivity(),
						publishRequestCode, 2, order.orderId);
				break;
			// These buttons cancel at once, without the popup.
			case R.id.tv_continue_cancel:
			case R.id.tv_become_cancel:
				requestCancelOrder(order, true);
				break;
			case R.id.tv_cancel:
				pendingInfo = order;
				showDeleteDialog();
				break;
			case R.id.ll_edit:
				openPublishEdit(order);
				break;
			case R.id.ll_bid_detail:
			case R.id.tv_not_to_bid:
			case R.id.tv_complete_bid:
				openBid(order);
				break;
			default:
				break;
			}
		}

	}

	

	/**
	 * Opens a chat with the user given by info.bidId.
	 */
	private void openBid(MyDemandsInfo info) {
		ActivityNavigator.getInstance((Context) getActivity())
		.startChatWithUserHere(info.bidId);
	}

	private void handleNoAction(MyDemandsInfo info) {

	}

	/**
	 * The popup is built on the first call, with this fragment as its confirm listener, and is
	 * only shown again after that.
	 */
	private void showDeleteDialog() {
		if (deleteDialog == null) {
			deleteDialog = new DeletePopup(getActivity());
			DeletePopupParams params = new DeletePopupParams();
			params.cancelText = getString(R.string.cancel);
			deleteDialog.setParams(params);
			deleteDialog.setOnDeleteConfirmListener(this);
		}
		DeletePopup.show(getActivity(), deleteDialog);
	}

	@Override
	public void onDeleteConfirm(int id, int type) {

		// Only type 1 triggers the cancel, and pendingInfo must already have been set by the
		// button that opened the popup.
		if (type == 1) {
			confirmCancel(pendingInfo);
		}
	}

	private void confirmCancel(MyDemandsInfo order) {
		requestCancelOrder(order, false);
	}

	@Override
	public boolean onBackPressed() {
		// An open popup is hidden and false is returned, instead of passing the press on to the
		// base class.
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.hide();
			return false;
		} else {
			return super.onBackPressed();
		}
	}

	public void reloadOrders(boolean local) {
		Map paramMap = new HashMap();
		if (status != 0) {
			paramMap.put("status", "" + (status + 0));
		}
		if (getActivity() instanceof MineDemandsActivity) {
			String keys = ((MineDemandsActivity) getActivity()).setupViews();
			if (keys != null) {
				paramMap.put("keys", keys);
			}
		} else {
			if (getParentFragment() != null && getParentFragment() instanceof BaseOrderListFragment) {
				String keys = ((BaseOrderListFragment) getParentFragment()).setupPager();
				if (keys != null) {
					paramMap.put("keys", keys);
				}
			}
		}
		// Builds the same query as loadConsumeOrders. When local is true it is sent the same way;
		// when false it goes through doRequest with an extra false argument.
		if (local) {
			request(listRequestCode, true, "http://api.example/service_v/v1/myConsumeOrders", paramMap, "");
		} else {
			doRequest(listRequestCode, true, "http://api.example/service_v/v1/myConsumeOrders", paramMap,
					false, "");
		}
	}

	private void showShareDialog(String orderContent, String content, String link, String orderId) {
		AppLogger.logInfo("ContentShare", link + "#" + orderContent);
		// The share targets are every target from ShareFactory followed by clipboard and report;
		// they are built once and reused.
		if (shareTargets == null) {
			shareTargets = ShareFactory.getInstance().createAll((BaseActivity) getActivity(), true,
					this);

			ShareAction clipShare = new ClipboardShare((BaseActivity) getActivity());
			clipShare.setListener(this);
			shareTargets.add(clipShare);

			ShareAction reportShare = new ReportShare((BaseActivity) getActivity());
			reportShare.setListener(this);
			shareTargets.add(reportShare);

			shareDialog = new SharePanel((BaseActivity) getActivity());
			shareDialog.setShareList(shareTargets);
			// 102 is the id that onShareResult checks as moduleId.
			shareDialog.setRequsetId(102);
		}

		// The title, text, link and order id are set afresh on every call.
		Bundle bundle = new Bundle();
		bundle.putString("url", link);
		bundle.putString("title", orderContent);
		bundle.putString("desc", content);
		bundle.putInt("type", 1);
		bundle.putString("id", "" + orderId);

		shareDialog.setData(bundle);

		SharePanel.show(getActivity(), shareDialog);
	}

	private void requestShare(MyDemandsInfo info) {
		Map paramMap = new HashMap();
		paramMap.put("id", info.orderId);
		paramMap.put("type", "1");
		// The order is passed as the tag so that the share response can use its id.
		request(shareRequestCode, true, "http://api.example/service_v/v1/myShare", paramMap, info);
	}

	@Override
	public void onShareResult(int moduleId, int successOrError, int requestId, int platform,
			Serializable tag) {
		// Only results from this fragment's share panel (102) are handled. Platform 0 reports the
		// copy outcome, platforms 1 to 5 show fixed messages (5 also calls openWeChatMarket), and
		// any other value shows the copy-failed text.
		if (moduleId == 102) {
			switch (platform) {
			case 0:
				showToast(successOrError == Activity.RESULT_OK ? R.string.headline_copy_success
						: R.string.headline_copy_failed);
				break;
			case 1:
				showToast(R.string.share_success_content);
				break;
			case 2:
				showToast(R.string.share_success_content);
				break;
			case 3:
				showToast(R.string.headline_report_success);
				break;
			case 4:
				showToast(R.string.share_success_hint);
				break;
			case 5:
				openWeChatMarket();
				showToast(R.string.headline_share_market_success_hint);
				break;
			default:
				showToast(R.string.headline_copy_failed);
				break;
			}
		}
	}
}
