/*
 * Shows the demand orders the user has bid on, loaded under the api path myBidedConsumeOrders,
 * parsed with DemandOrderInfo.fromBidJson and drawn by a DemandOrderAdapter2 created on first use.
 * A row tap opens either the demand detail screen or the service start screen. A child button tap
 * opens a chat, comment, payment, progress or demand screen, or sends a bid cancellation (request
 * id 2) or a deletion (id 4). onRequestFailed parses each response by request id: id 1 fills the
 * list, id 2 reports the cancellation and reloads, and id 4 reports the deletion, reloads and asks
 * an OrdersPagerFragment parent to refresh adjacent pages.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.orders.actions.ServicePayFixActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBidedOrdersFragment extends OrderListFragment {

	/**
	 * Created by createAdapter and read without a null check when an id 1 response is parsed, so
	 * createAdapter must run first.
	 */
	private DemandOrderAdapter adapter2;

	@Override
	public PublishListAdapter createAdapter() {
		if (adapter2 == null) {
			adapter2 = new DemandOrderAdapter2(getActivity());
		}
		return adapter2;
	}

	@Override
	public String getApiPath() {
		return "myBidedConsumeOrders";
	}

	@Override
	public void onItemClick(View view, View item, PublishListAdapter adapter, int position) {
		DemandOrderInfo info = (DemandOrderInfo) adapter.getItem(position);

		if (view == item) {
			// A seller row with bidStatus 0 opens the detail screen. Other rows open the service
			// start screen only when overdue is 0 and the status is 4 or 5; otherwise they also
			// open the detail screen.
			if (info.seller && info.bidStatus == 0) {
				Intent intent = new Intent(getActivity(), OrderDemandDetailActivity.class);
				intent.putExtra("key_param", info);
				startActivity(intent);
			} else {
				if (info.overdue == 0 && (info.status == 4 || info.status == 5)) {
					ActivityNavigator.getInstance((Context) getActivity()).openServiceStartHere(info.toStartInfo());
				} else {
					Intent intent = new Intent(getActivity(), OrderDemandDetailActivity.class);
					intent.putExtra("key_param", info);
					startActivity(intent);
				}
			}
		} else {
			switch (item.getId()) {
			// These ids match the buttons DemandOrderAdapter2 wires for each status, for example
			// cancel on a failed bid and cancel_bid on status 2.
			case R.id.rel_delete:
				deleteOrder(info);
				break;
			case R.id.consultant:
			case R.id.consulta:
			case R.id.consult:
				ActivityNavigator.startChatWithUser(getActivity(), info.otherUserId);
				break;
			case R.id.evaluate:
			case R.id.evaluate2:
				ActivityNavigator.getInstance((Context) getActivity()).openCommentForResult(getActivity(), 3, 2, info.orderId);
				break;
			case R.id.buy:
				Intent intent = new Intent(getActivity(), ServicePayFixActivity.class);
				intent.putExtra("data", info.toStartInfo());
				startActivity(intent);
				break;
			case R.id.view_progress:
				ActivityNavigator.openServiceStart(getActivity(), info.toStartInfo());
				break;
			case R.id.check_bider:
			case R.id.change_bider:
				// The demand screen receives a new DemandsInfo that carries only the order id.
				DemandsInfo demand = new DemandsInfo();
				demand.id = info.orderId;
				info.orderId = demand.id;
				ActivityNavigator.openDemandDetail(getActivity(), demand);
				break;
			case R.id.cancel_bid:
				// cancel_bid and cancel send the same cancellation request.
				cancelBid(info.orderId);
				break;
			case R.id.cancel:
				cancelBid(info.orderId);
				break;
			case R.id.pay:
				ActivityNavigator.getInstance((Context)getActivity()).openPayServiceOptional(info.toStartInfo(), false);
				break;
			}
		}
	}

	private void cancelBid(String orderId) {
		Map<String, String> params = new HashMap<String, String>();
		// Sent as consumeOrderId with type 0 under request id 2. The order id also travels as the
		// request extra.
		params.put("consumeOrderId", orderId + "");
		params.put("type", "0");
		request(2, false, "http://api.example/service_v/v1/bidCancelBid", params, orderId);
	}

	public void deleteOrder(DemandOrderInfo i) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", i.orderId);
		// type is "2" when the user is the seller and "1" otherwise. The true extra makes the id 4
		// response use the delete_order wording.
		params.put("type", i.seller ? "2" : "1");
		request(4, true, "http://api.example/service_v/v1/delOrder", params, true);
	}

	@Override
	public void onRequestFailed(int id, boolean isCache, String content, Throwable error, boolean isExt, Serializable ext) {
		super.onRequestFailed(id, isCache, content, error, isExt, ext);
		// For id 1, a missing succflag reads as -1 and checkLogin returning false stops handling.
		// Succflag 0 rebuilds the list and skips entries that are not objects, 7 empties the list,
		// and other values keep the list and toast only on the visible tab.
		if (id == 1) {
			stopLoading();
			try {
				List<DemandOrderInfo> list = new ArrayList<DemandOrderInfo>();
				JSONObject object = new JSONObject(content);
				JSONObject records = object.optJSONObject("records");
				int succ = records.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), succ, null)) {
					return;
				}
				if (succ == 0) {
					JSONArray array = records.optJSONArray("orderList");
					if (array != null && array.length() > 0) {
						Login loginInfo = Login.getInstance(getActivity());
						for (int i = 0; i < array.length(); i++) {
							JSONObject object2 = array.optJSONObject(i);
							if (object2 == null) {
								continue;
							}
							DemandOrderInfo info = DemandOrderInfo.fromBidJson(loginInfo, object2);
							// Logs each order's app time and its prepay time, formatted by
							// ServiceOrderInfo.getTimeString.
							AppLogger.logInfo("Content", "time#appTime=" + info.getTimeString(getActivity()) + "#prepayTime=" + ServiceOrderInfo.getTimeString(getActivity(), info.prePayTime));
							list.add(info);
						}
					}
					adapter2.setItems(list);
					adapter2.notifyDataSetChanged();
					updateEmptyView();
				} else if (succ == 7) {
					adapter2.setItems(list);
					adapter2.notifyDataSetChanged();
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
		} else if (2 == id) {
			try {
				JSONObject object = new JSONObject(content);
				JSONObject records = object.optJSONObject("records");
				// Succflag 0 reports success and reloads, and 12 shows the contact_customer toast.
				// A null records object, any other flag or a JSON parse error falls through to
				// cancel_bid_failed. This branch catches only JSONException.
				if (records != null) {
					int succ = records.optInt("succflag", -1);
					if (!StringUtil.getInstance().checkLogin(((BaseActivity) getActivity()), succ, null)) {
						return;
					}
					if (succ == 0) {
						showToast(R.string.cancel_bid_succ);
						loadData();
						return;
					} else if (succ == 12) {
						showToast(R.string.contact_customer);
						return;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showToast(R.string.cancel_bid_failed);
		} else if (id == 4) {
			// deleteOrder passes true as the extra, so its responses use the delete_order wording.
			boolean seller = (Boolean) ext;
			try {
				JSONObject j = new JSONObject(content);
				JSONObject o = j.optJSONObject("records");
				int flag = o.optInt("succflag", -1);
				if (!StringUtil.getInstance().checkLogin((BaseActivity) getActivity(), flag, null)) {
					return;
				}
				// Only flag 0 returns early. Other flags and parse errors reach the failure toast.
				if (flag == 0) {
					showToast(seller ? R.string.delete_order_succ : R.string.delete_request_succ);
					loadData();
					if (getParentFragment() != null && getParentFragment() instanceof OrdersPagerFragment) {
						((OrdersPagerFragment) getParentFragment()).refreshAdjacentPages(false);
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(seller ? R.string.delete_order_failed : R.string.delete_request_failed);
		}
	}
}
