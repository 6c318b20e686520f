/*
 * Binds the status-specific part of each row in the bought service order list. It picks a tip
 * string and inflates a layout for the order's status into the row's center container, wiring its
 * buttons through createHolderFor. The button ids match cases in
 * BoughtServiceOrdersFragment.onItemClick: countdown and pay start the pay-password check, and
 * complaint and affirm_cancel open the complaint screen. A status with no case leaves the center
 * container empty.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

class ServiceOrderAdapter extends OrderListAdapter {

	private LayoutInflater inflater;

	public ServiceOrderAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void bindExtra(ViewHolder vh, ServiceOrderInfo item, int position) {
		// textRes stays 0 for a status with no case, and then the tip view is not written at all.
		int textRes = 0;
		View centerLayout = null;
		ViewHolder builder;
		switch (item.status) {
		case 6:
			centerLayout = inflater.inflate(R.layout.tab_order_service_status_7, null);
			new ViewHolder(centerLayout).setOnClickListener(R.id.rel_delete, createHolderFor(vh, position));
			textRes = R.string.order_status_payment_delay;
			break;
		// Status 2 offers cancel_order, call2action and consult_paid. The fragment answers them
		// with a cancel request, the buy-service screen and a chat.
		case 2:
			centerLayout = inflater.inflate(R.layout.tab_order_service_status_1, null);
			builder = new ViewHolder(centerLayout);
			builder.setOnClickListener(R.id.cancel_order, createHolderFor(vh, position));
			builder.setOnClickListener(R.id.call2action, createHolderFor(vh, position));
			builder.setOnClickListener(R.id.consult_paid, createHolderFor(vh, position));
			textRes = R.string.order_status_paid;
			break;
		case 4:
		case 5:
			centerLayout = inflater.inflate(R.layout.tab_order_service_status_6, null);
			new ViewHolder(centerLayout).setText(R.id.duration, context.getString(R.string.duration, item.getDuringString(context), StringUtil.getInstance().formatPrice(item.money)));
			// Cases 4 and 5 share one layout showing duration and price, and differ only in the
			// tip.
			textRes = item.status == 4 ? R.string.order_status_ongoing : R.string.order_status_after_final_payment;
			break;
		// Status 3 shows the prepay amount and a countdown button. BoughtServiceOrdersFragment
		// answers that button with TagAction 11.
		case 3:
			centerLayout = inflater.inflate(R.layout.tab_order_service_status_3, null);
			builder = new ViewHolder(centerLayout);
			builder.setOnClickListener(R.id.consulta, createHolderFor(vh, position));
			builder.setOnClickListener(R.id.countdown, createHolderFor(vh, position));
			builder.setText(R.id.txt_outpay, context.getString(R.string.outPay, StringUtil.getInstance().formatPrice(item.prePay)));
			textRes = R.string.order_status_call2action;
			break;
		case 7:
			// complaintStatus -1 offers complaint and pay. 0 offers only consult_arbitration under
			// the complainmenting tip. 3 offers evaluate_arbitration and any other value offers
			// pay, both under arbitration_finish.
			if (item.complaintStatus == -1)
			{
				centerLayout = inflater.inflate(R.layout.tab_order_service_status_4, null);
				builder = new ViewHolder(centerLayout);
				builder.setOnClickListener(R.id.complaint, createHolderFor(vh, position));
				builder.setOnClickListener(R.id.pay, createHolderFor(vh, position));
				builder.setText(R.id.duration_done, context.getString(R.string.duration, item.getDuringString(context), StringUtil.getInstance().formatPrice(item.money)));
				textRes = R.string.order_status_evaluated;
			} else if (item.complaintStatus == 0) {
				textRes = R.string.complainmenting;
				centerLayout = inflater.inflate(R.layout.tab_order_service_another_six, null);
				new ViewHolder(centerLayout).setOnClickListener(R.id.consult_arbitration, createHolderFor(vh, position));
			} else {
				textRes = R.string.arbitration_finish;
				if (item.complaintStatus == 3) {
					centerLayout = inflater.inflate(R.layout.tab_order_service_another_eight, null);
					new ViewHolder(centerLayout).setOnClickListener(R.id.evaluate_arbitration, createHolderFor(vh, position));
				} else {
					centerLayout = inflater.inflate(R.layout.tab_order_service_another_seven, null);
					new ViewHolder(centerLayout).setOnClickListener(R.id.pay, createHolderFor(vh, position));
				}
			}
			break;
		case 9:
			centerLayout = inflater.inflate(R.layout.tab_order_service_status_8, null);
			builder = new ViewHolder(centerLayout);
			builder.setOnClickListener(R.id.affirm_cancel, createHolderFor(vh, position));
			builder.setOnClickListener(R.id.bargaining, createHolderFor(vh, position));
			builder.setText(R.id.duration_cancel, context.getString(R.string.duration, item.getDuringString(context), StringUtil.getInstance().formatPrice(item.money)));
			// affirm_cancel shows only when no refund was asked (-1). 0 means in progress and
			// anything else means failed.
			if (item.refundStatus == -1) {
				builder.setVisibility(R.id.affirm_cancel, View.VISIBLE);
				textRes = R.string.ordertype24;
			} else {
				builder.setVisibility(R.id.affirm_cancel, View.GONE);
				if (item.refundStatus == 0) {
					textRes = R.string.refund_duiring;
				} else {
					textRes = R.string.refund_failed;
				}
			}
			break;
		}

		if (textRes > 0) {
			vh.setTextRes(R.id.tip, textRes);
		}

		RelativeLayout layout = (RelativeLayout) vh.findView(R.id.center);
		// Clearing first keeps repeated binds of the same row view from stacking layouts. A null
		// centerLayout leaves the container empty.
		layout.removeAllViews();
		if (centerLayout != null) {
			layout.addView(centerLayout, createLayoutParams());
		}
	}

	private RelativeLayout.LayoutParams createLayoutParams() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

}
