/*
 * Shows an order's bidders in a list clipped to maxPlainItems rows plus one expand row. getCount
 * reports the clipped size while getDataCount keeps the real one. bindBidder uses both to decide
 * whether the last visible row gets the expand image instead of a bidder icon.
 */
package app.cy.fufu.activity.personal_center.orders;

import android.content.Context;
import android.view.View;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.StringUtil;

public class BidderOrderAdapter extends PublishListAdapter {

	private int maxPlainItems;

	/**
	 * A non-null loader is shared with the caller; otherwise the adapter builds its own through
	 * initImageLoader.
	 */
	public BidderOrderAdapter(Context cxt, int maxPlainItems, ImageLoader usingImageLoader) {
		super(cxt);
		this.maxPlainItems = maxPlainItems;

		if (usingImageLoader != null)
			this.imageLoader = usingImageLoader;

		else
			initImageLoader();
	}

	public int getDataCount() {
		return super.getCount();
	}

	/**
	 * Runs the base binding first, then sets the keyline visibility and the head image for this
	 * row on top of it.
	 */
	protected void bindBidder(ViewHolder viewHolder, DemandOrderInfo.BidderInfo binfo, int pos) {

		super.bindItem(viewHolder, binfo, pos);

		if (pos == 0)
			viewHolder.setVisibility(R.id.img_keyline, View.GONE);

		else
			viewHolder.setVisibility(R.id.img_keyline, View.VISIBLE);

		// the row after the last plain bidder shows the expand button
		if (getDataCount() > maxPlainItems && pos == maxPlainItems) {
			viewHolder.setImageResource(R.id.img_head, R.drawable.btn_expand);
		} else {
			loadImage(StringUtil.getInstance().toFullUrl(binfo.bidderIcon), viewHolder.getImageView(R.id.img_head), pickByCondition(binfo.bidderGender, 2130903053,
					2130903054, 2130903069, 2130903070));
		}
	}

	@Override
	protected void bindItem(ViewHolder viewHolder, Object item, int pos) {
		bindBidder(viewHolder, (DemandOrderInfo.BidderInfo) item, pos);
	}

	@Override
	protected int getPlaceholderRes(int type) {
		return super.getPlaceholderRes(type);
	}

	@Override
	public int getLayoutRes(int type) {
		return R.layout.bidder_item;
	}

	/**
	 * With maxPlainItems 3 and 5 bidders this returns 4, so position 3 becomes the expand row;
	 * with 3 or fewer bidders every bidder is shown.
	 */
	@Override
	public int getCount() {
		return getDataCount() > maxPlainItems ? (maxPlainItems + 1) : super.getCount();
	}
}
