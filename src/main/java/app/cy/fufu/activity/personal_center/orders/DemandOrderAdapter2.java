/*
 * Binds the status-specific part of each row in the bid order list. It sets the other user's
 * photo, gender icon and nickname, picks a tip string, and inflates a layout for the order's
 * status into the row's center container. Buttons in those layouts get listeners from
 * createHolderFor, and their ids (cancel, change_bider, consult, buy, evaluate and others) are the
 * ones MyBidedOrdersFragment.onItemClick switches on. Each bind empties the center container
 * first, so a row shows only the layout for its current status.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

class DemandOrderAdapter2 extends DemandOrderAdapter {

	private LayoutInflater inflater;

	public DemandOrderAdapter2(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void bindExtra(ViewHolder vh, DemandOrderInfo item, int position) {

		loadImage(StringUtil.getInstance().toFullUrl(item.otherUserIcon), vh.getImageView(R.id.photo),
				pickByCondition(item.otherUserGender, 2130903053, 2130903054, 2130903069, 2130903070));
		vh.setOnClickListener(R.id.user_panel, createHolderFor(vh, position));
		vh.setImageResource(R.id.sex, item.otherUserGender == 1 ? R.drawable.male : R.drawable.woman);
		vh.setText(R.id.nickname, StringUtil.getInstance().getDefaultString(context, item.otherUserNick));
		int status = item.status;
		// Orders past status 2 with bidStatus 0 are drawn as a failed bid. For example, status 4
		// with bidStatus 0 becomes -1 and gets the bid-failed layout instead of the ongoing one.
		if (status > 2 && item.bidStatus == 0) {
			status = -1;
		}
		// 0 means the tip is cleared. Status 8 and unlisted values leave textRes at 0 and
		// centerLayout null.
		int textRes = 0;
		View centerLayout = null;
		ViewHolder builder;
		switch (status) {
		case -1:
			centerLayout = inflater.inflate(R.layout.tab_bid_order_status_failed, null);
			builder = new ViewHolder(centerLayout);
			builder.setOnClickListener(R.id.cancel, createHolderFor(vh, position));
			builder.setOnClickListener(R.id.check_bider, createHolderFor(vh, position));
			textRes = R.string.order_status_bid_failed;
			break;
		case 2:
			centerLayout = inflater.inflate(R.layout.tab_bid_order_status_1, null);
			builder = new ViewHolder(centerLayout);
			builder.setOnClickListener(R.id.change_bider, createHolderFor(vh, position));
			builder.setOnClickListener(R.id.cancel_bid, createHolderFor(vh, position));
			builder.setOnClickListener(R.id.consultant, createHolderFor(vh, position));
			textRes = R.string.order_status_locked;
			break;
		case 4:
		case 5:
			centerLayout = inflater.inflate(R.layout.tab_order_service_status_6, null);
			new ViewHolder(centerLayout).setText(R.id.duration, context.getString(R.string.duration, item.getDuringString(context), StringUtil.getInstance().formatPrice(item.money)));
			// Cases 4 and 5 share one layout. Reading item.status is equivalent to reading status
			// here, because only remapped orders went to -1.
			textRes = item.status == 4 ? R.string.order_status_ongoing : R.string.order_status_after_final_payment;
			break;
		case 6:
			centerLayout = inflater.inflate(R.layout.tab_order_service_status_7, null);
			new ViewHolder(centerLayout).setOnClickListener(R.id.rel_delete, createHolderFor(vh, position));
			textRes = R.string.order_status_payment_delay;
			break;
		case 3:
			centerLayout = inflater.inflate(R.layout.tab_bid_order_status_2, null);
			builder = new ViewHolder(centerLayout);
			builder.setOnClickListener(R.id.consult, createHolderFor(vh, position));
			builder.setOnClickListener(R.id.view_progress, createHolderFor(vh, position));
			builder.setText(R.id.txt_outpay, context.getString(R.string.outPay, StringUtil.getInstance().formatPrice(item.prePay)));
			// The prepay amount is shown alongside the consult and view_progress buttons.
			textRes = R.string.order_status_call2action;
			break;
		case 7:
			// complaintStatus -1 shows the buy and evaluate buttons with the evaluated tip.
			// Otherwise complain_detail and evaluate are shown, with the complaining tip for 0 and
			// arbitration_finish for any other value.
			if (item.complaintStatus == -1) {
				centerLayout = inflater.inflate(R.layout.tab_bid_order_status_3, null);
				builder = new ViewHolder(centerLayout);
				builder.setOnClickListener(R.id.buy, createHolderFor(vh, position));
				builder.setOnClickListener(R.id.evaluate, createHolderFor(vh, position));
				builder.setText(R.id.duration_done, context.getString(R.string.duration, item.getDuringString(context), StringUtil.getInstance().formatPrice(item.money)));
				textRes = R.string.order_status_evaluated;
			} else {
				centerLayout = inflater.inflate(R.layout.tab_bid_order_status_4, null);
				builder = new ViewHolder(centerLayout);
				builder.setOnClickListener(R.id.complain_detail, createHolderFor(vh, position));
				builder.setOnClickListener(R.id.evaluate, createHolderFor(vh, position));
				builder.setText(R.id.duration_done, context.getString(R.string.duration, item.getDuringString(context), StringUtil.getInstance().formatPrice(item.money)));
				textRes = item.complaintStatus == 0 ? R.string.order_status_complaining : R.string.arbitration_finish;
			}
			break;
		case 9:
			centerLayout = inflater.inflate(R.layout.tab_bid_order_status_5, null);
			builder = new ViewHolder(centerLayout);
			builder.setOnClickListener(R.id.evaluate2, createHolderFor(vh, position));
			builder.setText(R.id.duration_cancel, context.getString(R.string.duration, item.getDuringString(context), StringUtil.getInstance().formatPrice(item.money)));
			// refundStatus -1 gives refund_succ, 0 gives refund_duiring, and any other value gives
			// refund_failed.
			if (item.refundStatus == -1) {
				textRes = R.string.refund_succ;
			} else {
				if (item.refundStatus == 0) {
					textRes = R.string.refund_duiring;
				} else {
					textRes = R.string.refund_failed;
				}
			}
			break;
		case 8:
			break;
		}

		// Writing an empty string when no tip was chosen keeps a rebound row from showing the tip
		// of its earlier status.
		if (textRes > 0) {
			vh.setTextRes(R.id.tip, textRes);
		} else {
			vh.setText(R.id.tip, "");
		}

		RelativeLayout layout = (RelativeLayout) vh.findView(R.id.center);
		// Removing old children first keeps repeated binds of the same row view from stacking
		// center layouts. A null centerLayout leaves the container empty.
		layout.removeAllViews();
		if (centerLayout != null) {
			layout.addView(centerLayout, createLayoutParams());
		}
	}

	/**
	 * The inflated layout fills the center container in both directions.
	 */
	private RelativeLayout.LayoutParams createLayoutParams() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

}
