/*
 * Binds each demand order row. It fills in the title, timing, category, price and price kind, then
 * uses the order status to choose which of five action panels shows, which buttons get click
 * handlers, and the status label, colour and tip line. Taps on the row and its buttons go through
 * createHolderFor to the item listener held by the base adapter.
 */
package app.cy.fufu.fragment.personal_center;

import android.content.Context;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class MyDemandsAdapter extends PublishListAdapter {

	public MyDemandsAdapter(Context context) {
		super(context);

		initImageLoader();
	}

	/**
	 * Maps status codes 1 to 9 to label strings, and any other code falls back to the to-pay text.
	 * Duration and price_or_count are read only for codes 7, 8 and 9, and codes 8 and 9 give the
	 * same string.
	 */
	public String getStatusText(int status, double duration, int price_or_count) {
		String statusText = "";
		switch (status) {
		case 1:
			statusText = context.getString(R.string.status_to_pay);
			break;
		case 2:
			statusText = context.getString(R.string.status_order_start);
			break;
		case 3:
			statusText = context.getString(R.string.status_to_confirmed);
			break;
		case 4:
			statusText = context.getString(R.string.status_to_comment);
			break;
		case 5:
			statusText = context.getString(R.string.status_to_finish);
			break;
		case 6:
			statusText = context.getString(R.string.status_to_cancel);
			break;
		case 7:
			// Duration is formatted to one decimal in the default locale, so 3.0 becomes "3.0", or
			// "3,0" where a comma is the decimal mark; the count goes through formatPrice.
			statusText = context.getString(R.string.status_choose_bid,
					String.format("%.1f", duration), StringUtil.getInstance().formatPrice(price_or_count));
			break;
		case 8:
			statusText = context.getString(R.string.status_is_fund,
					String.format("%.1f", duration),  StringUtil.getInstance().formatPrice(price_or_count));
			break;
		case 9:
			statusText = context.getString(R.string.status_is_fund,
					String.format("%.1f", duration),   StringUtil.getInstance().formatPrice(price_or_count));
			break;
		default:
			statusText = context.getString(R.string.status_to_pay);
			break;
		}
		return statusText;
	}

	protected void bindItem(ViewHolder item, MyDemandsInfo info, int position) {

		item.setText(R.id.tv_title, StringUtil.getInstance().getDefaultString(context,
				info.title));
		// An instant value of 1 shows the now label; any other value shows the future label.
		item.setTextRes(R.id.tv_instant, info.instant == 1 ? R.string.time_now
				: R.string.time_future);
		// The category label is looked up in Config.configMap by the classify code and cast to
		// String before getDefaultString.
		item.setText(
				R.id.tv_demands_class,
				StringUtil.getInstance().getDefaultString(context,
						(String) Config.configMap.get(info.classify)));
		item.setText(R.id.tv_price, context.getString(R.string.price_with_prefix,
				StringUtil.getInstance().formatPrice(info.price)));
		// A priceType of 1 is labelled as a fixed price; any other value is labelled as a bid
		// price.
		item.setTextRes(R.id.tv_price_type, info.priceType == 1 ? R.string.service_price_fix
				: R.string.service_price_bid);

		item.getRootView().setOnClickListener(createHolderFor(item, position));
		// All five panels are hidden first, so after the switch at most the panel for the current
		// status is visible, even when this row was bound before.
		item.setVisibility(R.id.ll_wait_pay, View.GONE);
		item.setVisibility(R.id.ll_service_complete, View.GONE);
		item.setVisibility(R.id.ll_wait_check, View.GONE);
		item.setVisibility(R.id.ll_become_bid, View.GONE);
		item.setVisibility(R.id.ll_bid_seleted, View.GONE);
		String pic = info.pic;
		String statusText = null;
		int statusTextId;
		// The badge keeps the primary style unless the status is 9.
		int statusColorResId = R.drawable.rectangle_primary_solid_rect_sharp;
		switch (info.status) {
		// Statuses 1 and 2 share the pay panel with its share, delete and detail buttons; only the
		// tip text and the detail button label differ between them.
		case 1:
		case 2:
			item.setVisibility(R.id.ll_wait_pay, View.VISIBLE);
			statusTextId = R.string.status_to_pay2;
			statusText = getStatusText(info.status, 0, 0);
			item.setOnClickListener(R.id.tv_share, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_delete, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_detail, createHolderFor(item, position));
			if (info.status == 1) {
				statusText = context.getString(R.string.status_to_pay);
				item.setTextRes(R.id.tv_detail, R.string.service_order_is_pay);
				break;
			}
			item.setTextRes(R.id.tv_detail, R.string.service_order_no_pay);
			break;
		case 3:
		case 4:
		// Statuses 3 to 5 share the completion panel, and their tip comes from getStatusText,
		// which ignores duration and count for these codes.
		case 5:

			item.setVisibility(R.id.ll_service_complete, View.VISIBLE);
			statusTextId = R.string.status_wait_start2;
			statusText = getStatusText(info.status, 0, 0);
			item.setOnClickListener(R.id.ll_bid_detail, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_cancel, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_become_complain, createHolderFor(item, position));
			break;

		case 7:
			// For statuses 7, 8 and 9 the tip shows the bid's duration and count. For example,
			// duration 2.5 and count 30 fill the placeholders with "2.5" and the formatted 30.
			item.setVisibility(R.id.ll_become_bid, View.VISIBLE);
			statusTextId = R.string.status_wait_bid2;
			statusText = context.getString(R.string.status_choose_bid,
					String.format("%.1f", info.duration), StringUtil.getInstance().formatPrice(info.count));
			item.setOnClickListener(R.id.ll_become_complain, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_not_to_bid, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_to_pay, createHolderFor(item, position));
			break;
		case 8:
			item.setVisibility(R.id.ll_bid_seleted, View.VISIBLE);
			statusTextId = R.string.status_wait_pay2;
			statusText = context.getString(R.string.status_is_fund,
					String.format("%.1f", info.duration), StringUtil.getInstance().formatPrice(info.count));
			item.setOnClickListener(R.id.ll_wait_service_complain, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_continue_cancel, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_to_comment, createHolderFor(item, position));
			break;
		case 9:
			item.setVisibility(R.id.ll_wait_check, View.VISIBLE);
			statusColorResId = R.drawable.rectangle_green_solid;
			statusTextId = R.string.status_wait_check2;
			statusText = context.getString(R.string.status_is_fund,
					String.format("%.1f", info.duration), StringUtil.getInstance().formatPrice(info.count));
			item.setOnClickListener(R.id.tv_become_cancel, createHolderFor(item, position));
			item.setOnClickListener(R.id.ll_edit, createHolderFor(item, position));
			item.setOnClickListener(R.id.tv_check_comment, createHolderFor(item, position));
			break;
		// Any other code, including 6, shows no panel and wires no buttons; it gets only the
		// wait-pay label and the funded tip.
		default:
			statusTextId = R.string.status_wait_pay2;
			statusText = context.getString(R.string.status_is_fund,
					String.format("%.1f", info.duration), StringUtil.getInstance().formatPrice(info.count));
			break;
		}
		item.setTextRes(R.id.tv_status, statusTextId);
		item.setTextColorRes(R.id.tv_status, statusColorResId);
		item.setText(R.id.tv_repeat_tip, statusText);

		loadImage(pic, item.getImageView(R.id.iv_icon));
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position) {
		// The base adapter passes rows as Object, so any item that is not a MyDemandsInfo throws
		// ClassCastException here.
		bindItem(holder, (MyDemandsInfo) item, position);
	}

	@Override
	protected int getPlaceholderRes(int imageType) {
		return R.drawable.image_sample;
	}

	@Override
	public int getLayoutRes(int type) {
		return R.layout.adapter_my_demands;
	}
}
