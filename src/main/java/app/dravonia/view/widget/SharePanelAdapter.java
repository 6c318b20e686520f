/*
 * Grid adapter for SharePanel that inflates inc_share_item for every row. It fills each row with a
 * ShareAction's icon and title after the base class has bound the row.
 */
package app.dravonia.view.widget;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.cy.fufu.share.ShareAction;

class SharePanelAdapter extends PublishListAdapter {
	final SharePanel panel;

	public SharePanelAdapter(SharePanel sharePanel, Context context) {
		super(context);
		this.panel = sharePanel;
	}

	protected void bindItem(ViewHolder holder, ShareAction item, int position) {
		super.bindItem(holder, item, position);
		holder.setImageResource(R.id.share_item_ico, item.getIconRes());
		holder.setText(R.id.share_item_title, item.getTitle());
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position) {
		bindItem(holder, (ShareAction) item, position);
	}

	@Override
	public int getLayoutRes(int position) {
		return R.layout.inc_share_item;
	}
	
}
