/*
 * Lists the user's demand orders and turns row and button clicks into server calls or new screens.
 * createAdapter supplies a cached DemandOrderAdapter3, and onItemClick maps each operate-button id
 * to an action. Requests go through request with an id, and onRequestFailed switches on that id to
 * parse the response: 1 is the order list, 4 a cancel or delete, and 6 a payment-password check
 * that precedes a payment screen. The args value sent with a request returns here and must match
 * that branch's cast: a Boolean for 4, a TagAction for 6.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.PayManagerActivity.TagAction;
import app.cy.fufu.activity.personal_center.orders.actions.BuyerStartService;
import app.cy.fufu.activity.personal_center.orders.actions.PrePayMoneyActivity$Params;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.zxs.DemandsInfo;
import app.cy.fufu.fragment.personal_center.ComplainActivity$ComplainInfo;
import app.dravonia.utils.ActivityNavigator;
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

/** 需求订单 */
public class DemandOrderListFragment extends OrderListFragment implements
		DeleteConfirmListener {

	/**
	 * Created once by createAdapter and reused; the list branch of onRequestFailed writes results
	 * into this same instance.
	 */
	private DemandOrderAdapter orderAdapter;

	private DeletePopup deleteDialog;
	/**
	 * The order awaiting popup confirmation; it is set before the popup is shown and read in
	 * onDeleteConfirm.
	 */
	private DemandOrderInfo selectedOrder;

	/**
	 * The TagAction is sent as args, and on success it decides which payment screen opens: action
	 * 11 opens prepay, action 12 opens service payment.
	 */
	private void checkPayPasswordSet(TagAction action) {
		final int requestId = 6;
		String url = "http://api.example/service_v/v1/doesAcctPwdSet";
		request(requestId, true, url, new HashMap<String, String>(), action);
	}
	
	/**
	 * complainType is written into the info built by toComplain, and the complaint screen is
	 * opened for result with request code 3.
	 */
	private void openComplaint(DemandOrderInfo info, int complainType){
		ComplainActivity$ComplainInfo complainInfo = info.toComplain(getActivity());
		complainInfo.action = complainType;
		ActivityNavigator.getInstance(getActivity()).openComplainForResult(getActivity(), 3, complainInfo);
	}

	/** 取消订单 */
	private void cancelOrder(DemandOrderInfo info) {
		// orderType 1 is sent with this request. The false args reaches branch 4, where it selects
		// the delete toast texts rather than the cancel ones.
		String url = "http://api.example/service_v/v1/cancelOrder";
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", info.orderId);
		params.put("orderType", 1 + "");
		request(4, true, url, params, false);
	}

	private void initListView() {
		// The popup is built and configured only on the first call and reused afterwards; its
		// cancel text is set to the delete string.
		if (deleteDialog == null) {
			deleteDialog = new DeletePopup(getActivity());

			DeletePopupParams params = new DeletePopupParams();
			params.cancelText = getString(R.string.delete);
			deleteDialog.setParams(params);

			deleteDialog.setOnDeleteConfirmListener(this);
		}
		DeletePopup.show(getActivity(), deleteDialog);
	}

	@Override
	public PublishListAdapter createAdapter() {
		// Cached so that repeated calls return the instance that onRequestFailed updates.
		if (orderAdapter == null) {
			orderAdapter = new DemandOrderAdapter3(getActivity());
		}
		return orderAdapter;
	}

	@Override
	public void onRequestFailed(int requestId, boolean run, String content,
			Throwable ex, boolean onFailure, Serializable args) {
		super.onRequestFailed(requestId, run, content, ex, onFailure, args);
		// Both succflag 0 and 7 replace the adapter's items. Succflag 7 always installs an empty
		// list, and so does 0 when orderList is missing or empty.
		if (requestId == 1) {// 订单列表
			stopLoading();
			try {
				JSONObject body = new JSONObject(content);
				JSONObject result = body.optJSONObject("records");
				final int succflag = result.optInt("succflag", -1);
				// When checkLogin returns false the response is dropped with no toast; the same
				// guard opens every branch.
				boolean loginSucced = StringUtil.getInstance().checkLogin(
						(BaseActivity) getActivity(), succflag, null);
				if (false == loginSucced) {
					return;
				}
				List list = new ArrayList();
				if (0 == succflag) {
					JSONArray jsonlist = result.optJSONArray("orderList");
					if (jsonlist != null && jsonlist.length() > 0) {
						Login login = Login.getInstance(getActivity());
						for (int i = 0; i < jsonlist.length(); i++) {
							JSONObject obj = jsonlist.optJSONObject(i);
							if (null != obj) {
								DemandOrderInfo order = DemandOrderInfo.fromPublishJson(login, obj);
								// Logs each parsed order's own time string and its prepay time
								// string.
								AppLogger.logInfo("Content", "time#appTime="+order.getTimeString(getActivity())+"#prepayTime="+ServiceOrderInfo.getTimeString(getActivity(), order.prePayTime));
								list.add(order);
							}
						}
					}
					orderAdapter.setItems(list);
					orderAdapter.notifyDataSetChanged();
					updateEmptyView();

					return;
				}
				if (7 == succflag) {
					orderAdapter.setItems(list);
					orderAdapter.notifyDataSetChanged();
					updateEmptyView();

					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reached on any other succflag or on a parse error, including a missing records
			// object; the toast appears only on the visible tab.
			updateEmptyView();
			if (isCurrentTab()) {
				showToast(R.string.req_order_list_failed);
			}
		} else if (requestId == 4) {// 取消订单
			// args must be the Boolean passed to request for id 4: true selects the cancel texts,
			// false the delete texts.
			final boolean cancel = ((Boolean) args);

			try {
				JSONObject body = new JSONObject(content);
				JSONObject result = body.optJSONObject("records");
				final int succflag = result.optInt("succflag", -1);
				boolean loginSucced = StringUtil.getInstance().checkLogin(
						(BaseActivity) getActivity(), succflag, null);
				if (false == loginSucced) {
					return;
				}
				
				if (0 == succflag) {
					showToast(cancel?R.string.cancel_succeed:R.string.delete_succeed);
					
					// 刷新列表
					loadData();
					
					// 刷新两个相邻页的列表
					if (null != getParentFragment() && getParentFragment() instanceof OrdersPagerFragment) {
						OrdersPagerFragment pager = (OrdersPagerFragment)getParentFragment();
						// Runs only when the parent is an OrdersPagerFragment; otherwise only this
						// list reloads.
						pager.refreshAdjacentPages(false);
					}
					
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			showToast(cancel?R.string.cancel_failed:R.string.delete_failed);
		} else if (6 == requestId) {//是否设置支付密码
			try {
				JSONObject body = new JSONObject(content);
				JSONObject result = body.optJSONObject("records");
				final int succflag = result.optInt("succflag", -1);
				boolean loginSucced = StringUtil.getInstance().checkLogin(
						(BaseActivity) getActivity(), succflag, null);
				if (false == loginSucced) {
					return;
				}
				
				int setPwdSucc = result.optInt("setPwdSucc", -1);
				if (0 == setPwdSucc) {
					
				}
				
				// On success the TagAction from checkPayPasswordSet picks the screen; action
				// values other than 11 and 12 open nothing.
				if (0 == succflag) {
					TagAction action = (TagAction) args;
					if (action.action == 11) {
						ActivityNavigator.openPrePayMoney(getActivity(), PrePayMoneyActivity$Params.newInstance((DemandOrderInfo)action.tag));
					} else if (action.action == 12) {
						ActivityNavigator.getInstance(getActivity()).openPayServiceOptional(((DemandOrderInfo)action.tag).toStartInfo(), false);
					}

					return;
				}
				
				// Succflag 19 opens the pay manager and shows a toast asking the user to add a
				// bank card.
				if (19 == succflag) {
					ActivityNavigator.openPayManager(getActivity(), true, 2);
					showToast(R.string.plsaddbankcard);
					return;
				}
			} catch (Exception e) {
			}
			
			// Any other succflag, or a parse failure, ends in the generic request-failed toast.
			showToast(R.string.requestfail);
		}
	}

	@Override
	public void onItemClick(View itemView, View v, PublishListAdapter adapter,
			int position) {
		final View parent = itemView;

		DemandOrderInfo order = (DemandOrderInfo) adapter.getItem(position);
		// The row itself was tapped rather than a button inside it. Only non-overdue orders in
		// status 4 or 5 go to BuyerStartService; an overdue paid order opens the detail screen
		// instead.
		if (parent == v) {// 打开详情
			if (order.overdue == 0
					&& (order.status == 4 || order.status == 5)) {// 去完成
				Intent intent = new Intent(getActivity(),
						BuyerStartService.class);
				intent.putExtra("data", order.toStartInfo());
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						OrderDemandDetailActivity.class);
				intent.putExtra("key_param", order);
				startActivity(intent);
			}
		} else {
			switch (v.getId()) {
			// Cancelling needs confirmation: the order is held in selectedOrder, and the popup's
			// confirm calls cancelOrder.
			case R.id.order_operate_cancel: {// 确认后取消订单
				selectedOrder = order;
				initListView();
			}
				break;
			// Dismiss cancels at once, with no popup.
			case R.id.order_operate_dismiss: {// 取消需求订单
				cancelOrder(order);
			}
				break;
			// Shares the password check and action 11 with earnest_money_pay below.
			case R.id.order_operate_pay: {// 付款
				// 检测是否设置支付密码
				checkPayPasswordSet(new TagAction(order, 11));
			}
				break;
			case R.id.order_operate_modify:// 修改需求
			case R.id.order_operate_detail:// 查看需求
			{
				// Only the order id is carried into the DemandsInfo for the demand detail screen.
				DemandsInfo info = new DemandsInfo();
				info.id = order.orderId;
				order.orderId = info.id;
				ActivityNavigator.openDemandDetail(getActivity(),info);
			}
				break;
			// All of these buttons, including order_complaint_cancel, open a chat with the other
			// user.
			case R.id.order_operate_chat:// 聊天
			case R.id.order_complaint_cancel:
			case R.id.prepay_chat:
			case R.id.order_find_offer_info:
			{
				ActivityNavigator.startChatWithUser(getActivity(), order.otherUserId);
			}
				break;
			case R.id.service_operate_tocomment: // 评论
			case R.id.order_operate_comment2: {
				ActivityNavigator.getInstance(getActivity()).openCommentForResult(getActivity(), 2, 2,order.orderId);
			}
				break;
			case R.id.earnest_money_pay: // 付订金
			{
				checkPayPasswordSet(new TagAction(order, 11));
				
			}
				break;
			case R.id.confrim_complete: // 确认完成
			{
				checkPayPasswordSet(new TagAction(order, 12));
			}
				break;
			case R.id.order_operate_delete: {// 删除
				deleteOrder(order);
			}
				break;
			// Complaint type 1 comes from the completed-order layout, type 2 from the refund
			// layout.
			case R.id.order_complaint1:
				openComplaint(order, 1);
				break;
			case R.id.order_complaint2:
				openComplaint(order, 2);
				break;
			}
		}
	}
	/** 需求订单如：删除订单 */
	public void deleteOrder(DemandOrderInfo order) {
		String url = "http://api.example/service_v/v1/delOrder";
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", order.orderId);
		// type is "2" when this user is the seller on the order, otherwise "1". The true args
		// selects the cancel texts in branch 4.
		params.put("type", order.seller?"2":"1");
		request(4, true, url, params, true);
	}

	@Override
	public void onDeleteConfirm(int which, int length) {
		// Acts only when length is 1, and it relies on the cancel click having already set
		// selectedOrder.
		if (length == 1) {
			cancelOrder(selectedOrder);
		}
	}

	@Override
	public String getApiPath() {
		return "myPublishedConsumeOrders";
	}

	@Override
	public boolean onBackPressed() {
		// A back press closes an open popup and returns false instead of passing the event to
		// super.
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.hide();

			return false;
		}
		return super.onBackPressed();
	}
}
