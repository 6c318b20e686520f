/*
 * Renders the status-specific part of one demand order row. bindExtra maps the order's status to
 * three things: whether the counterpart banner or the bidder-avatar strip is visible, a title
 * string for order_name, and a newly inflated button layout. That layout replaces whatever the
 * recycled row held in order_item_operate_lay. Each button gets a listener from createHolderFor
 * with the row holder and position. One BidderOrderAdapter is shared by all rows and refilled on
 * each bind.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

/** 需求订单 */
public class DemandOrderAdapter3 extends DemandOrderAdapter {
	/**
	 * Kept from the constructor's context; a new operate layout is inflated from it on every bind.
	 */
	private LayoutInflater inflater;
	/**
	 * One instance serves every row: setItems replaces its list before its views are bound, so
	 * during bindExtra it holds only the current row's bidders.
	 */
	private BidderOrderAdapter bidderAdapter; // 投标人头像

	/**
	 * 需求订单adapter
	 */
	public DemandOrderAdapter3(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		bidderAdapter = new BidderOrderAdapter(context, 5, null);
	}

	/**
	 * Returns a new params object on each call, so each avatar view appended to the strip gets its
	 * own instance.
	 */
	private LinearLayout.LayoutParams wrapContentParams() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Applied to the operate layout when it is added, because it is inflated with a null parent
	 * and so carries no layout params from its root.
	 */
	private RelativeLayout.LayoutParams matchParentParams() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Called for each row with its holder, order and position. Every path sets the banner
	 * visibility, the title and the operate area, because the holder is reused across orders.
	 */
	@Override
	protected void bindExtra(ViewHolder holder, DemandOrderInfo order, int pos) {
		// An overdue order is shown as expired whatever its stored status: status 3 with overdue 1
		// takes the -2 branch, not the awaiting-payment one.
		final int status = order.overdue == 1 ? -2 : order.status;// 已过期订单特殊处理

		// Zero means no title; after the switch a zero clears the title text, which is what the
		// default case gets.
		int orderName = 0;
		// Stays null in the default case, so the operate area is left empty after removeAllViews.
		View operate = null;// 操作按钮
		switch (status) {
		case 1:// 未付款
		case -2:// 已过期
		{
			// 1 不对应任何视图，两者都隐藏
			holder.showOnly(1, new int[] { R.id.order_banner_detail, R.id.order_offer_lay });
			// Unpaid and expired orders share one layout with dismiss and modify buttons; dismiss
			// is made visible explicitly, and only the title differs between the two.
			operate = inflater.inflate(
					R.layout.order_item_out2_operate_pay_and_modify, null);
			ViewHolder temp = new ViewHolder(operate);
			temp.setOnClickListener(R.id.order_operate_dismiss,
					createHolderFor(holder, pos));
			temp.setVisibility(R.id.order_operate_dismiss, View.VISIBLE);
			temp.setOnClickListener(R.id.order_operate_modify,
					createHolderFor(holder, pos));
			if (status == -2) {
				orderName = R.string.order_demand_out3;
			} else {
				orderName = R.string.order_demand_out;
			}
		}
			break;
		case 2:// 已报价
		{
			// Shows the avatar strip and hides the banner; the strip is hidden again just below
			// when there are no bids.
			holder.showOnly(R.id.order_offer_lay, new int[] { R.id.order_banner_detail, R.id.order_offer_lay });
			if (order.bidderList == null || order.bidderList.size() == 0) {// 没有报价单
				holder.setVisibility(R.id.order_offer_lay, View.GONE);
			} else {
				holder.setVisibility(R.id.order_offer_lay, View.VISIBLE);
				// Refills the shared adapter with this order's bidders so that getCount and
				// getView below describe this row.
				bidderAdapter.setItems(order.bidderList);
				LinearLayout lay = (LinearLayout) holder
						.findView(R.id.order_offer_lay);
				// The loop covers the larger of the existing child count and the bidder count,
				// capped at 6. For example, 3 children and 8 bidders give 6 passes; 4 children and
				// 2 bidders give 4 passes.
				int max = lay.getChildCount();
				max = Math.max(max, order.bidderList.size());
				if (max > 5) {
					max = 6;
				}
				for (int i = 0; i < max; i++) {
					View headview = lay.getChildAt(i);
					// Existing children are rebound in place and shown. Missing ones are created
					// by the adapter and appended, so a recycled strip grows but never loses
					// children.
					if (i < bidderAdapter.getCount()) {
						if (headview != null) {
							headview.setVisibility(View.VISIBLE);
							bidderAdapter.getView(i, headview, null);
						} else {
							headview = bidderAdapter.getView(i, headview, null);
							lay.addView(headview, wrapContentParams());
						}
					} else {// 多余的子视图隐藏
						// Extra children are hidden rather than removed, so a later row with more
						// bids can reuse them.
						if (headview != null) {
							headview.setVisibility(View.GONE);
						}
					}

				}
			}

			// The offered state gets cancel and detail buttons; the demand list fragment here
			// answers order_operate_cancel with a confirmation popup.
			operate = inflater.inflate(
					R.layout.order_item_out2_operate_modify_and_detail, null);
			ViewHolder temp = new ViewHolder(operate);
			temp.setOnClickListener(R.id.order_operate_cancel,
					createHolderFor(holder, pos));
			temp.setOnClickListener(R.id.order_operate_detail,
					createHolderFor(holder, pos));
			orderName = R.string.order_demand_out2;
		}
			break;
		case 3:// 待付款
		{
			// From awaiting payment onward the row shows the counterpart banner: avatar, gender
			// icon, nickname and a click handler on the banner.
			holder.showOnly(R.id.order_banner_detail, new int[] { R.id.order_banner_detail, R.id.order_offer_lay });
			// The avatar URL is completed by toFullUrl. The gender and the large and small
			// male/female icons go to pickByCondition, and its result is passed to loadImage with
			// the image.
			loadImage(StringUtil.getInstance().toFullUrl(order.otherUserIcon),
					holder.getImageView(R.id.order_offer_user_icon),
					pickByCondition(order.otherUserGender,
							R.drawable.male_switch_icon,
							R.drawable.female_switch_icon,
							R.drawable.male_switch_icon_small,
							R.drawable.female_switch_icon_small));
			holder.setOnClickListener(R.id.order_banner_detail,
					createHolderFor(holder, pos));
			// Any gender value other than 1 shows the female icon.
			holder.setImageResource(R.id.order_offer_gender,
					order.otherUserGender == 1 ? R.drawable.male_icon
							: R.drawable.female_icon);
			holder.setText(
					R.id.order_offer_user_nickname,StringUtil.getInstance().getDefaultString(context,order.otherUserNick));

			operate = inflater.inflate(
					R.layout.order_item_out2_operate_prepay, null);
			ViewHolder temp = new ViewHolder(operate);
			temp.setOnClickListener(R.id.prepay_chat,
					createHolderFor(holder, pos));
			temp.setOnClickListener(R.id.earnest_money_pay,
					createHolderFor(holder, pos));

			// The button title is pay_prepay_ filled with the formatted prePay amount.
			temp.setText(R.id.earnest_money_pay_title, context.getString(R.string.pay_prepay_,
					StringUtil.getInstance().formatPrice(order.prePay)));

			orderName = R.string.order_demand_out4;
		}
			break;
		case 6:// 已取消
		{
			holder.showOnly(1, new int[] { R.id.order_banner_detail, R.id.order_offer_lay });

			operate = inflater.inflate(
					R.layout.order_item_out2_operate_delete, null);
			ViewHolder temp = new ViewHolder(operate);
			temp.setOnClickListener(R.id.order_operate_delete,
					createHolderFor(holder, pos));

			orderName = R.string.order_demand_out6;
		}
			break;
		case 5:// 进行中
		case 4:// 已付款
		{
			// Paid and in-progress orders share one layout that gets no click listeners, only a
			// total built from the duration string and the formatted money.
			holder.showOnly(R.id.order_banner_detail, new int[] { R.id.order_banner_detail, R.id.order_offer_lay });
			loadImage(StringUtil.getInstance().toFullUrl(order.otherUserIcon),
					holder.getImageView(R.id.order_offer_user_icon),
					pickByCondition(order.otherUserGender,
							R.drawable.male_switch_icon,
							R.drawable.female_switch_icon,
							R.drawable.male_switch_icon_small,
							R.drawable.female_switch_icon_small));
			holder.setOnClickListener(R.id.order_banner_detail,
					createHolderFor(holder, pos));
			holder.setImageResource(R.id.order_offer_gender,
					order.otherUserGender == 1 ? R.drawable.male_icon
							: R.drawable.female_icon);
			holder.setText(
					R.id.order_offer_user_nickname,StringUtil.getInstance().getDefaultString(context, order.otherUserNick));

			operate = inflater.inflate(
					R.layout.order_item_out2_operate_service_pay, null);
			ViewHolder temp = new ViewHolder(operate);
			temp.setText(R.id.service_money_title, context.getString(R.string.total_price_, order.getDuringString(context),StringUtil.getInstance().formatPrice(order.money)));

			// Reads order.status rather than status; here they are equal, because they differ only
			// for overdue orders, which map to -2.
			if (order.status == 4) {
				orderName = R.string.order_demand_out5;
			} else {
				orderName =R.string.order_deman_in_6;
			}
		}
			break;
		case 7:// 已完成
		{
			holder.showOnly(R.id.order_banner_detail, new int[] { R.id.order_banner_detail, R.id.order_offer_lay });
			loadImage(StringUtil.getInstance().toFullUrl(order.otherUserIcon),
					holder.getImageView(R.id.order_offer_user_icon),
					pickByCondition(order.otherUserGender,
							R.drawable.male_switch_icon,
							R.drawable.female_switch_icon,
							R.drawable.male_switch_icon_small,
							R.drawable.female_switch_icon_small));
			holder.setOnClickListener(R.id.order_banner_detail,
					createHolderFor(holder, pos));
			holder.setImageResource(R.id.order_offer_gender,
					order.otherUserGender == 1 ? R.drawable.male_icon
							: R.drawable.female_icon);
			holder.setText(
					R.id.order_offer_user_nickname,StringUtil.getInstance().getDefaultString(context, order.otherUserNick));

			// complaintStatus chooses the layout. Any value other than -1, 0 and 3 falls to the
			// last branch, so an unknown value still offers confirm complete.
			if (order.complaintStatus == -1) {// 未提起投诉
				operate = inflater.inflate(
						R.layout.order_item_out2_operate_complete_and_complaint,
						null);
				ViewHolder temp = new ViewHolder(operate);
				temp.setOnClickListener(R.id.order_complaint1,
						createHolderFor(holder, pos));
				temp.setOnClickListener(R.id.confrim_complete,
						createHolderFor(holder, pos));
				temp.setText(
						R.id.complete_money_title,
						context.getString(R.string.total_price_, order.getDuringString(context),
								StringUtil.getInstance().formatPrice(order.money)));

				temp.setVisibility(R.id.order_complaint1, View.VISIBLE);

				orderName = R.string.order_demand_out7;
			} else if (order.complaintStatus == 0) { // 订单投诉中
				operate = inflater
						.inflate(
								R.layout.order_item_out2_operate_cancel_complaint,
								null);
				ViewHolder temp = new ViewHolder(operate);
				temp.setOnClickListener(R.id.order_complaint_cancel,
						createHolderFor(holder, pos));
				// In the demand list fragment, a click on this button opens a chat with the other
				// user.
				temp.setTextRes(R.id.order_complaint_cancel,
						R.string.cancel_complaint);

				orderName = R.string.order_demand_out8;
			} else if (order.complaintStatus == 3) {// 订单投诉成功
				operate = inflater.inflate(
						R.layout.order_item_out2_operate_comment2, null);
				ViewHolder temp = new ViewHolder(operate);
				temp.setOnClickListener(R.id.order_operate_comment2,
						createHolderFor(holder, pos));

				orderName = R.string.order_demand_out9;
			} else { // 订单投诉失败,允许确认完成订单
				operate = inflater
						.inflate(
								R.layout.order_item_out2_operate_complete_and_complaint2,
								null);
				ViewHolder temp = new ViewHolder(operate);
				temp.setOnClickListener(R.id.confrim_complete,
						createHolderFor(holder, pos));
				// Shares its title string with the branch for complaintStatus 3.
				orderName = R.string.order_demand_out9;
			}
		}
			break;
		case 9:// 退款中
		{
			holder.showOnly(R.id.order_banner_detail, new int[] { R.id.order_banner_detail, R.id.order_offer_lay });
			loadImage(StringUtil.getInstance().toFullUrl(order.otherUserIcon),
					holder.getImageView(R.id.order_offer_user_icon),
					pickByCondition(order.otherUserGender,
							R.drawable.male_switch_icon,
							R.drawable.female_switch_icon,
							R.drawable.male_switch_icon_small,
							R.drawable.female_switch_icon_small));
			holder.setOnClickListener(R.id.order_banner_detail,
					createHolderFor(holder, pos));
			holder.setImageResource(R.id.order_offer_gender,
					order.otherUserGender == 1 ? R.drawable.male_icon
							: R.drawable.female_icon);
			holder.setText(
					R.id.order_offer_user_nickname,StringUtil.getInstance().getDefaultString(context, order.otherUserNick));

			operate = inflater.inflate(
					R.layout.order_item_out2_operate_refound, null);
			ViewHolder temp = new ViewHolder(operate);
			temp.setOnClickListener(R.id.order_complaint2,
					createHolderFor(holder, pos));
			temp.setOnClickListener(R.id.service_operate_tocomment,
					createHolderFor(holder, pos));

			temp.setText(
					R.id.refund_money,
					context.getString(R.string.total_price_, order.getDuringString(context),
							StringUtil.getInstance().formatPrice(order.money)));

			// The complaint button shows only when refundStatus is -1, the same value that selects
			// order_demand_out11. A value of 0 selects out14, and every other value selects out12.
			if (order.refundStatus == -1) {
				temp.setVisibility(R.id.order_complaint2, View.VISIBLE);
			} else {
				temp.setVisibility(R.id.order_complaint2, View.GONE);
			}
			if (order.refundStatus == -1) {
				orderName = R.string.order_demand_out11;
			} else if (order.refundStatus == 0) {
				orderName = R.string.order_demand_out14;
			} else {
				orderName = R.string.order_demand_out12;
			}
		}
			break;
		default:
			holder.showOnly(1, new int[] { R.id.order_banner_detail, R.id.order_offer_lay });
			break;
		}
		// Resource ids are positive, so any title set above passes this check; zero sets empty
		// text so a recycled row loses its old title.
		if (orderName > 0) {
			holder.setTextRes(R.id.order_name, orderName);
		} else {
			holder.setText(R.id.order_name, "");
		}

		RelativeLayout lay = (RelativeLayout) holder
				.findView(R.id.order_item_operate_lay);
		// Clears the previous order's buttons first; without this a recycled row would keep
		// stacking operate layouts.
		lay.removeAllViews();
		if (operate != null) {
			lay.addView(operate, matchParentParams());
		}
	}
}
