/*
 * Lists service orders the user has sold and routes row and button clicks to chats, comments,
 * service screens or server calls. Responses come back to onRequestFailed by request id. Id 1
 * fills the inherited adapter, 3 reports the result of querySoldService, and 4 reports a cancel or
 * delete. Refusing an order goes through a confirmation popup; the order stays in selectedOrder
 * until onDeleteConfirm passes it to cancelOrder.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Intent;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.personal_center.orders.actions.ServicePayFixActivity;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Login;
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

/** 卖出的服务订单 */
public class SoldServiceOrderListFragment extends OrderListFragment implements DeleteConfirmListener{

	private DeletePopup deleteDialog;
	/**
	 * Set when a refuse button is pressed and read by onDeleteConfirm.
	 */
	private ServiceOrderInfo selectedOrder;

	/**
	 * Sends the order id and buyer id. The order is passed as args, but branch 3 reads only the
	 * response body.
	 */
	private void querySoldService(ServiceOrderInfo order) {
		String url = "http://api.example/service_v/v1/selectBuyedService";
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", order.orderId);
		params.put("consumerUserId", order.buyerId);
		final int requestId = 3;
		request(requestId, true, url, params, order);
	}
	/** 取消服务订单 */
	private void cancelOrder(ServiceOrderInfo info) {
		String url = "http://api.example/service_v/v1/cancelOrder";
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", info.orderId);
		// orderType 2 is sent with this request, and the true args selects the cancel texts in
		// branch 4.
		params.put("orderType", 2+"");
		request(4, true, url, params, true);
	}

	

	private void initListView() {
		// Created only once, with default params, then reused for every later refuse click.
		if (deleteDialog == null) {
			deleteDialog = new DeletePopup(getActivity());
			deleteDialog.setOnDeleteConfirmListener(this);
		} 
		DeletePopup.show(getActivity(), deleteDialog);
	}

	@Override
	public PublishListAdapter createAdapter() {
		// Returns a new adapter on each call; the list branch writes to the inherited adapter
		// field.
		return new ServiceOrderAdapter2(getActivity());
	}

	@Override
	public void onRequestFailed(int requestId, boolean run, String content,
			Throwable ex, boolean onFailure, Serializable args) {
		super.onRequestFailed(requestId, run, content, ex, onFailure, args);
		if (requestId == 1) {// 订单列表
			stopLoading();
			try {
				JSONObject body = new JSONObject(content);
				JSONObject result = body.optJSONObject("records");
				final int succflag = result.optInt("succflag", -1);
				boolean loginSucced = StringUtil.getInstance().checkLogin(
						(BaseActivity) getActivity(), succflag, null);
				if (false == loginSucced) {
					return;
				}
				List list = new ArrayList();
				// Parsed orders replace the adapter's items, so an empty or missing orderList
				// clears the list.
				if (0 == succflag) {
					JSONArray jsonlist = result.optJSONArray("orderList");
					if(jsonlist!=null&&jsonlist.length()>0){
						Login login = Login.getInstance(getActivity());
						for (int i = 0; i < jsonlist.length(); i++) {
							JSONObject obj = jsonlist.optJSONObject(i);
							if(null != obj){
								ServiceOrderInfo order = ServiceOrderInfo.fromSoldJson(login,obj);
								list.add(order);
							}
						}
					}
					adapter.setItems(list);
					adapter.notifyDataSetChanged();
					updateEmptyView();

					return;
				}
                // Succflag 7 installs the still-empty list, clearing any old rows.
                if(7==succflag){
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                    updateEmptyView();

                    return;
                }
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Parse errors, a missing records object and other succflag values all end here; the
			// toast appears only on the visible tab.
			updateEmptyView();
			if(isCurrentTab()){
				showToast(R.string.req_order_list_failed);
			}
		} else if (3 == requestId) {
			try {
				List list = new ArrayList();
				JSONObject body = new JSONObject(content);
				JSONObject result = body.optJSONObject("records");
				final int succflag = result.optInt("succflag", -1);
				boolean loginSucced = StringUtil.getInstance().checkLogin(
						(BaseActivity) getActivity(), succflag, null);
				if (false == loginSucced) {
					return;
				}
				// On success the list reloads; other succflags and parse errors show the failed
				// toast.
				if (0 == succflag) {
					
					showToast(R.string.select_buyed_service_succ);
	
					loadData();
	
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			showToast(R.string.select_buyed_service_failed);
		} else if(requestId == 4){//取消订单
			// The Boolean args, true from cancelOrder and false from deleteOrder, picks the toast
			// text.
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
						pager.refreshAdjacentPages(false);
					}
					
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			showToast(cancel?R.string.cancel_failed:R.string.delete_failed);
		}
			
	}

	@Override
	public void onItemClick(View itemView, View v, PublishListAdapter adapter,
			int position) {
		final View parent = itemView;
		ServiceOrderInfo order = (ServiceOrderInfo) adapter.getItem(position);
		if (parent == v) {
			// Tapping a row in status 4 or 5 starts the service; unlike the demand list, overdue
			// is not checked.
			if (order.status == 4 || order.status == 5) {//待服务的——点击立即服务
				ActivityNavigator.getInstance(getActivity()).openServiceStartHere(order.toStartInfo());
			}else{//打开详情
				Intent intent = new Intent(getActivity(),
						OrderServiceDetailActivity.class);
				intent.putExtra("key_param", order);
				startActivity(intent);
			}
		} else {
			switch (v.getId()) {
			// All the chat buttons, plus the user's avatar and nickname, open a chat with the
			// other user.
			case R.id.order_find_item_say://聊天
			case R.id.item_demand_order_btn_to_chat:
			case R.id.service_order_btn_to_chat:
			case R.id.service_order_e3_btn_to_chat:
			case R.id.close_order_item_service_order_btn_to_chat:
			case R.id.to_chat_demand_order:
			case R.id.order_find_item_user_icon://用户图标
			case R.id.order_find_item_user_nickname://用户昵称
			{
				ActivityNavigator.startChatWithUser(getActivity(), order.otherUserId);
			}
				break;
			case R.id.comment_brefore_service:// 预先评论
			case R.id.service_operate_comment://评论
			case R.id.service_order_btn_comment:
			{//  发送评论
				ActivityNavigator.getInstance(getActivity()).openCommentForResult(getActivity(), 2, 2,order.orderId);
			}
				break;
			case R.id.can_start_service://   可以开始服务
			case R.id.service_order_e3_btn_1:{
				ActivityNavigator.openServiceStart(getActivity(), order.toStartInfo());
			}
				break;
			case R.id.order_operate_choose_service:
			// Refusing asks for confirmation first; the popup's confirm cancels selectedOrder.
			case R.id.service_order_btn_2:{// 拒单
				selectedOrder = order;
				
				initListView();
				
			}
				break;
			case R.id.order_operate_ware_choice:// 查看被选服务
			// Accepting, or viewing the chosen service, calls querySoldService with no
			// confirmation.
			case R.id.service_order_btn_1:{// 接单
				querySoldService(order);
			}
				break;
			case R.id.order_operate_delete:{
				deleteOrder(order);
			}
				break;
			case R.id.order_operate_set_paytype:{//设置支付类型
				// The order's start info is passed to ServicePayFixActivity under the key data.
				Intent i = new Intent(getActivity(), ServicePayFixActivity.class);
				i.putExtra("data", order.toStartInfo());
				startActivity(i);
			}
				break;
			}
		}
	}
	
	/** 删除订单 */
	public void deleteOrder(ServiceOrderInfo order) {
		String url = "http://api.example/service_v/v1/delOrder";
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", order.orderId);
		// type is "2" when this user is the seller, otherwise "1"; the false args selects the
		// delete texts.
		params.put("type", order.seller?"2":"1");
		request(4, true, url, params, false);
	}
	
	@Override
	public void onDeleteConfirm(int which, int length) {
		// Ignored unless length is 1.
		if(length == 1){
			cancelOrder(selectedOrder);
		}
	}
	
	@Override
	public String getApiPath() {
		return "soldServiceOrders";
	}
	
	@Override
	public boolean onBackPressed() {
		// Closes an open popup and returns false instead of passing the back press to super.
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.hide();
			
			return false;
		}
		return super.onBackPressed();
	}
}
