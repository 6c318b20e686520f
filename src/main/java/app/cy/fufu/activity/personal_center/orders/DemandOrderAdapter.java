/*
 * Fills rows of the orders_item layout from DemandOrderInfo objects. The generic bindItem casts
 * each item and hands it to the typed overload, which sets image, title, price, time, address and
 * description. It then attaches the row click handler and finally calls bindExtra so subclasses
 * can add fields.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class DemandOrderAdapter extends PublishListAdapter {

	public DemandOrderAdapter(Context cxt) {
		super(cxt);
		initImageLoader();
	}

	protected void bindItem(ViewHolder viewHolder, DemandOrderInfo osi, int position) {
		String url = StringUtil.getInstance().toFullUrl(osi.pic);
		loadImage(url, viewHolder.getImageView(R.id.img_icon));

		viewHolder.setText(R.id.txt_service_type, "" + osi.title);
		viewHolder.setText(R.id.txt_price, context.getString(R.string.price, StringUtil.getInstance().formatPrice(osi.price)));

		// A priceType of 1 shows the reward label; any other value shows the negotiate label.
		viewHolder.setTextRes(R.id.txt_priceType, osi.priceType == 1 ? R.string.reward : R.string.negotiate);

		viewHolder.setText(R.id.txt_time, osi.getTimeString(context));

		viewHolder.setText(R.id.txt_address, "" + osi.address);
		viewHolder.setText(R.id.txt_words, "" + osi.desc);

		viewHolder.getRootView().setOnClickListener(createHolderFor(viewHolder,position));

		bindExtra(viewHolder, osi, position);
	}

	/**
	 * Empty hook run last in bindItem, after the standard fields and the click listener are set.
	 */
	protected void bindExtra(ViewHolder viewHolder, DemandOrderInfo osi, int position) {
	}

	@Override
	public int getLayoutRes(int type) {
		return R.layout.orders_item;
	}

	@Override
	protected int getPlaceholderRes(int type) {
		return R.drawable.icon_server_default;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void bindItem(ViewHolder viewHolder, Object item, int position) {
		bindItem(viewHolder, (DemandOrderInfo) item, position);
	}
}
