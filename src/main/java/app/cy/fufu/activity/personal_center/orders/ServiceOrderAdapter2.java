/*
 * Extends the order row with a status-specific panel. bindExtra picks a layout, click targets,
 * amount text and status label from orderInfo.status, and for some statuses from refundStatus or
 * complaintStatus. It inflates that panel and puts it into the row's order_item_content container,
 * which is emptied on every bind because list rows are recycled. Buttons inside the panel get
 * listeners from createHolderFor with the outer row holder and position, the same call the row's
 * common buttons use.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

class ServiceOrderAdapter2 extends OrderListAdapter {
	/**
	 * Created once from the constructor's context and reused for every panel.
	 */
	private LayoutInflater inflater;
	public ServiceOrderAdapter2(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void bindExtra(ViewHolder holder, ServiceOrderInfo orderInfo, int position) {
		View extraView = null;
		// Stays 0 for statuses without a label; the check after the switch uses that to leave
		// order_status untouched.
		int statusRes = 0;
		ViewHolder extraHolder;
		// 按订单状态加载不同的附加视图
		switch(orderInfo.status) {
		case 2:
			// Inflated with a null parent, so the layout's own root params are dropped;
			// createLayoutParams supplies match-parent params when the view is attached below.
			extraView = inflater.inflate(R.layout.item_service_order_e_2, null);
			extraHolder = new ViewHolder(extraView);
			extraHolder.setOnClickListener(R.id.service_order_btn_to_chat, createHolderFor(holder, position));
			extraHolder.setOnClickListener(R.id.service_order_btn_1, createHolderFor(holder, position));
			extraHolder.setOnClickListener(R.id.service_order_btn_2, createHolderFor(holder, position));
			statusRes = R.string.ordertype20;
			break;
			
		case 3:
			extraView = inflater.inflate(R.layout.item_service_order_e_3, null);
			extraHolder = new ViewHolder(extraView);
			extraHolder.setOnClickListener(R.id.service_order_e3_btn_to_chat, createHolderFor(holder, position));
			extraHolder.setOnClickListener(R.id.service_order_e3_btn_1, createHolderFor(holder, position));
			// prePay is formatted by formatPrice and placed into the repay_prepay_ string.
			extraHolder.setText(R.id.item_service_order_repay,
					context.getString(R.string.repay_prepay_, StringUtil.getInstance().formatPrice(orderInfo.prePay)));
			statusRes = R.string.ordertype22;
			break;
			
		case 6:
			extraView = inflater.inflate(R.layout.item_demand_order_e_6, null);
			// Only the evaluate button needs wiring, so the holder is not kept.
			new ViewHolder(extraView).setOnClickListener(R.id.item_demand_order_btn_evaluate, createHolderFor(holder, position));
			statusRes = R.string.ordertype15;
			break;
			
		case 9:
			extraView = inflater.inflate(R.layout.item_service_order_e_9, null);
			extraHolder = new ViewHolder(extraView);
			extraHolder.setOnClickListener(R.id.close_order_item_service_order_btn_to_chat, createHolderFor(holder, position));
			extraHolder.setText(R.id.close_order_repay,
					context.getString(R.string.repay_during2m_, orderInfo.getDuringString(context), StringUtil.getInstance().formatPrice(orderInfo.money)));
			statusRes = R.string.ordertype24;
			// refundStatus -1 keeps ordertype24; 0 gives ordertype28; any other value gives
			// ordertype27.
			if (orderInfo.refundStatus != -1) {
				if (orderInfo.refundStatus == 0) {
					statusRes = R.string.ordertype28;
				} else {
					statusRes = R.string.ordertype27;
				}
			}
			break;
			
		case 4:
		case 5:
			extraView = inflater.inflate(R.layout.item_service_order_e_45, null);
			new ViewHolder(extraView).setText(R.id.service_order_during,
					context.getString(
							R.string.repay_during2m_,
							orderInfo.getDuringString(context),
							StringUtil.getInstance().formatPrice(orderInfo.money)));
			// Statuses 4 and 5 share one layout with no buttons and differ only in the label.
			statusRes = orderInfo.status == 4 ? R.string.ordertype25 : R.string.ordertype26;
			break;
		
		case 7:
			// complaintStatus -1 uses layout e_7_2 with a comment button and label ordertype23.
			// Any other value uses e_7_1, labelled ordertype4 for 0 and ordertype14 otherwise.
			if (orderInfo.complaintStatus == -1) {
				extraView = inflater.inflate(R.layout.item_service_order_e_7_2, null);
				extraHolder = new ViewHolder(extraView);
				extraHolder.setOnClickListener(R.id.service_order_btn_comment, createHolderFor(holder, position));
				extraHolder.setOnClickListener(R.id.to_chat_demand_order, createHolderFor(holder, position));
				extraHolder.setText(R.id.service_order_repay,
						context.getString(
								R.string.repay_during2m_,
								orderInfo.getDuringString(context),
								StringUtil.getInstance().formatPrice(orderInfo.money)));
				statusRes = R.string.ordertype23;
			} else {
				extraView = inflater.inflate(R.layout.item_service_order_e_7_1, null);
				extraHolder = new ViewHolder(extraView);
				extraHolder.setOnClickListener(R.id.to_judged_demand_order, createHolderFor(holder, position));
				extraHolder.setOnClickListener(R.id.to_chat_demand_order, createHolderFor(holder, position));
				extraHolder.setText(R.id.service_order_repay, 
						context.getString(
								R.string.repay_during2m_,
								orderInfo.getDuringString(context),
								StringUtil.getInstance().formatPrice(orderInfo.money)));
				statusRes = orderInfo.complaintStatus == 0 ? R.string.ordertype4 : R.string.ordertype14;
			}
			break;
			
		// Unknown statuses get no panel and no label, but the container is still cleared below.
		default:
			break;
		}
		
		// App resource ids are positive, so this only skips the 0 left by statuses without a
		// label; order_status is then not updated.
		if (statusRes > 0) holder.setTextRes(R.id.order_status, statusRes);
		
		RelativeLayout content = (RelativeLayout) holder.findView(R.id.order_item_content);
		content.removeAllViews();
		// With no panel the container stays empty.
		if (extraView != null) {
			android.widget.RelativeLayout.LayoutParams params = createLayoutParams();
			content.addView(extraView, params);
		}
	}

	private RelativeLayout.LayoutParams createLayoutParams() {
		// -1 is the MATCH_PARENT value, so the panel fills the container in both directions.
		return new RelativeLayout.LayoutParams(-1, -1);
	}
}
