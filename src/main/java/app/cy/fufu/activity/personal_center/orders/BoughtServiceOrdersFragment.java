/*
 * Shows a list of service orders loaded under the api path boughtServiceOrders, parsed with
 * ServiceOrderInfo.fromBoughtJson and drawn by a ServiceOrderAdapter created on first use. A tap
 * on a whole row opens a start or detail screen. A tap on a child button opens a chat, comment or
 * complaint screen, or sends one of two requests: delete or cancel (request id 4) or the
 * pay-password check (id 6). onRequestFailed parses each response by its request id: id 1 fills
 * the list, id 4 reports the deletion and reloads, and id 6 opens a payment screen chosen by the
 * TagAction sent as the request extra.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.PayManagerActivity;
import app.cy.fufu.activity.personal_center.orders.actions.BuyerStartService;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity$Params;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.fragment.personal_center.ComplainActivity;
import app.cy.fufu.fragment.personal_center.ComplainActivity$ComplainInfo;
import app.cy.fufu.fragment.personal_center.DemandOrderFragment;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.StringUtil;
import app.dravonia.view.widget.DeleteConfirmListener;
import app.dravonia.view.widget.DeletePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoughtServiceOrdersFragment extends OrderListFragment implements DeleteConfirmListener {

	/**
	 * Created by createAdapter and read without a null check when an id 1 response is parsed, so
	 * createAdapter must have run before that response arrives.
	 */
	private OrderListAdapter adapter3;
	private DeletePopup popup;
	private ServiceOrderInfo selectedOrder;

	@Override
	public PublishListAdapter createAdapter() {
		// Every call returns the same instance, so the adapter filled in onRequestFailed is the
		// one handed out here.
		if (adapter3 == null) {
			adapter3 = new ServiceOrderAdapter(getActivity());
		}
		return adapter3;
	}

	@Override
	public String getApiPath() {
		return "boughtServiceOrders";
	}

	@Override
	public void onItemClick(View view, View item, PublishListAdapter adapter, int position) {
		ServiceOrderInfo info = (ServiceOrderInfo) adapter.getItem(position);

		// view == item means the whole row was tapped; otherwise item is a child button and its id
		// picks the action.
		if (view == item) {
			// Status 4 or 5 (drawn by ServiceOrderAdapter with the ongoing and after-final-payment
			// tips) opens the buyer start screen with toStartInfo(). Any other status opens the
			// detail screen with the order itself as key_param.
			if (info.status == 4 || info.status == 5) {
				Intent intent = new Intent(getActivity(), BuyerStartService.class);
				intent.putExtra("data", info.toStartInfo());
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(), OrderServiceDetailActivity.class);
				intent.putExtra("key_param", info);
				startActivity(intent);
			}
		} else {
			switch (item.getId()) {
			// These ids match the buttons ServiceOrderAdapter wires for each status, for example
			// countdown on status 3 and pay on status 7.
			case R.id.rel_delete:
				deleteOrder(info);
				break;
			case R.id.consult_arbitration:
			case R.id.consulta:
			case R.id.consult_paid:
			case R.id.item_demand_order_btn_to_chat:
				ActivityNavigator.startChatWithUser(getActivity(), info.otherUserId);
				break;
			case R.id.call2action:
				ActivityNavigator.openBuyService(getActivity(), info);
				break;
			case R.id.cancel_order:
				cancelOrder(info);
				break;
			case R.id.pay:
				// Action 12 is read back in the id 6 branch to open the optional service payment.
				// The countdown button's action 11 opens the prepay screen instead.
				checkPayPassword(new PayManagerActivity.TagAction(info, 12));
				break;
			case R.id.complaint:
				// The second argument is stored in the complaint info's action field: 1 for the
				// complaint button and 2 for affirm_cancel.
				openComplain(info, 1);
				break;
			case R.id.affirm_cancel:
				openComplain(info, 2);
				break;
			case R.id.bargaining:
				ActivityNavigator.getInstance((Context) getActivity()).openCommentForResult(getActivity(), 2, 2, info.orderId);
				break;
			case R.id.countdown:
				checkPayPassword(new PayManagerActivity.TagAction(info, 11));
				break;
			case R.id.evaluate_arbitration:
				ActivityNavigator.getInstance((Context) getActivity()).openCommentForResult(getActivity(), 2, 2, info.orderId);
				break;
			}
		}
	}

	@Override
	public void onRequestFailed(int id, boolean isCache, String content, Throwable error, boolean isExt, Serializable ext) {
		super.onRequestFailed(id, isCache, content, error, isExt, ext);
		// Id 1 carries the order list. A missing succflag reads as -1 and ends in the failure
		// branch, and checkLogin returning false stops all handling.
		if (id == 1) {
			stopLoading();
			try {
				List<ServiceOrderInfo> list = new ArrayList<ServiceOrderInfo>();
				JSONObject object = new JSONObject(content);
				JSONObject records = object.optJSONObject("records");
				int succ = records.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), succ, null)) {
					return;
				}
				// Succflag 0 rebuilds the list from orderList and skips entries that are not
				// objects. Succflag 7 empties the list. Any other value keeps the list as it was
				// and shows a toast only on the visible tab.
				if (succ == 0) {
					JSONArray array = records.optJSONArray("orderList");
					if (array != null && array.length() > 0) {
						Login loginInfo = Login.getInstance(getActivity());
						for (int i = 0; i < array.length(); i++) {
							JSONObject object2 = array.optJSONObject(i);
							if (object2 == null) {
								continue;
							}
							ServiceOrderInfo info = ServiceOrderInfo.fromBoughtJson(loginInfo, object2);
							list.add(info);
						}
					}
					adapter3.setItems(list);
					adapter3.notifyDataSetChanged();
					updateEmptyView();
				} else if (succ == 7) {
					adapter3.setItems(list);
					adapter3.notifyDataSetChanged();
					updateEmptyView();
				} else {
					updateEmptyView();
					if (isCurrentTab()) {
						showToast(R.string.not_load_detail);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				updateEmptyView();
				if (isCurrentTab()) {
					showToast(R.string.not_load_detail);
				}
			}
		} else if (id == 4) {
			// The extra is true when the request came from deleteOrder and false when it came from
			// cancelOrder. It picks delete_order or delete_request wording, not the order's own
			// seller flag.
			boolean seller = (Boolean) ext;
			try {
				JSONObject j = new JSONObject(content);
				JSONObject o = j.optJSONObject("records");
				int flag = o.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), flag, null)) {
					return;
				}
				// Only flag 0 returns early. Other flags and parse errors reach the failure toast
				// below.
				if (flag == 0) {
					showToast(seller ? R.string.delete_order_succ : R.string.delete_request_succ);
					loadData();
					if (getParentFragment() != null && getParentFragment() instanceof DemandOrderFragment) {
						((DemandOrderFragment) getParentFragment()).refreshPages(false);
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(seller ? R.string.delete_order_failed : R.string.delete_request_failed);
		} else if (id == 6) {
			try {
				JSONObject object = new JSONObject(content);
				JSONObject j = object.optJSONObject("records");
				int succ = j.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), succ, null)) {
					return;
				}
				if (j.optInt("setPwdSucc", -1) == 0) {
				}
				if (succ == 0) {
					// The extra is the TagAction built in onItemClick, so action 11 leads to
					// prepay and action 12 to optional payment. Any other action returns without
					// opening anything.
					PayManagerActivity.TagAction action = (PayManagerActivity.TagAction) ext;
					if (action.action == 11) {
						ActivityNavigator.openPrePayMoney(getActivity(), PrePayMoneyActivity$Params.newInstance((ServiceOrderInfo) action.tag));
					} else if (action.action == 12) {
						ActivityNavigator.getInstance((Context)getActivity()).openPayServiceOptional(((ServiceOrderInfo) action.tag).toStartInfo(), false);
					}
					return;
				} else if (succ == 19) {
					ActivityNavigator.openPayManager(getActivity(), true, 2);
					showToast(R.string.no_pay_password);
					return;
				}
			} catch (Exception e) {
			}
			showToast(R.string.pay_failed);
		}
	}

	/**
	 * 检测是否设置支付密码
	 */
	private void checkPayPassword(PayManagerActivity.TagAction action) {
		Map<String, String> params = new HashMap<String, String>();
		// The TagAction is sent as the request extra, so the id 6 response knows which payment
		// screen to open.
		request(6, true, "http://api.example/service_v/v1/doesAcctPwdSet", params, action);
	}

	private void openComplain(ServiceOrderInfo info, int action) {
		ComplainActivity$ComplainInfo info2 = info.toComplain();
		info2.action = action;
		ActivityNavigator.getInstance((Context) getActivity()).openComplainForResult(getActivity(), 3, info2);
	}

	public void deleteOrder(ServiceOrderInfo i) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", i.orderId);
		// type is "2" when the user is the seller on this order and "1" otherwise. The response
		// returns as id 4 with extra true.
		params.put("type", i.seller ? "2" : "1");
		request(4, true, "http://api.example/service_v/v1/delOrder", params, true);
	}

	@Override
	public boolean onBackPressed() {
		// While the delete popup is showing, back only hides it and returns false instead of
		// passing the event to the base class.
		if (popup != null && popup.isShowing()) {
			popup.hide();
			return false;
		}
		return super.onBackPressed();
	}

	@Override
	public void onDeleteConfirm(int postion, int tag) {
		// Only tag 1 leads to a cancellation; other tags are ignored.
		if (tag == 1) {
			cancelOrder(selectedOrder);
		}
	}

	private void cancelOrder(ServiceOrderInfo info) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", info.orderId);
		// Cancellation shares request id 4 with deletion. The false extra makes the response use
		// the request wording.
		params.put("orderType", "1");
		request(4, true, "http://api.example/service_v/v1/cancelOrder", params, false);
	}
}
