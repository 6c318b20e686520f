/*
 * List adapter that draws DemandItem rows. After the base binding it loads the preview image,
 * wires the row click and bolds the price. It also alternates row backgrounds and fills the text
 * fields from formatted string resources. The generic bindItem hook casts each value to
 * DemandItem, so the list must hold only DemandItem objects.
 */
package app.cy.fufu.activity.message;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

class DemandsAdapter extends PublishListAdapter {

	public DemandsAdapter(Context context) {
		super(context);
		this.initImageLoader();
	}

	@Override
	protected int getPlaceholderRes(int index) {
		return 2130903092;
	}

	protected void bindDemandItem(ViewHolder holder, DemandItem item, int position) {
		super.bindItem(holder, item, position);

		this.loadImage(item.previewImage, holder.getImageView(R.id.grab_demands_list_item_preview_image));
		this.bindClick(holder.getRootView(), this.createHolderFor(holder, position));
		holder.setBold(new int[] {
			R.id.grab_demands_list_item_price_value,
			R.id.grab_demands_list_item_price_unit
		});

		// Even positions get one background and odd positions another, so rows are striped;
		// position 3 gets the second one.
		holder.getRootView().setBackgroundResource((position % 2 == 0) ?
				2130837717 :
				2130837718
		);

		// instanceFlag 1 picks one label; any other value picks the other.
		holder.setTextRes(R.id.top_row_appointment, (1 == item.instanceFlag ?
				2131165709 :
				2131165708
		));

		holder.setText(R.id.grab_demands_list_item_top_row, context.getString(2131166765, item.orderTypeName));
		holder.setText(R.id.grab_demands_list_item_title, "" + item.title);
		// The score is formatted to one decimal place (4.56 shows as 4.6), and the order count is
		// turned into a string.
		holder.setText(R.id.top_row_avg_score, context.getString(2131166766, String.format("%.1f", item.authorScore), "" + item.ordersCount));
		holder.setText(R.id.grab_demands_list_item_price_value, context.getString(2131166760, StringUtil.getInstance().formatPrice(item.price)));
		// priceType 1 picks one unit label; every other value picks the other.
		holder.setTextRes(R.id.grab_demands_list_item_price_unit, item.priceType == 1 ?
				2131166292 :
				2131166295);

		holder.setText(R.id.grab_demands_list_item_address, item.address);
		holder.setText(R.id.grab_demands_list_item_distance, StringUtil.getInstance().formatDistance(item.distance));
	}

	@Override
	public int getLayoutRes(int viewType) {
		return 2130968803;
	}

	@Override
	protected void bindItem(ViewHolder holder, Object value, int position) {
		// Any value that is not a DemandItem throws ClassCastException here.
		this.bindDemandItem(holder, (DemandItem)value, position);
	}

}
