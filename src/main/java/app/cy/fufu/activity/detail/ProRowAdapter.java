/*
 * Shows the items of an inner adapter in rows of a fixed number of columns. notifyDataSetChanged
 * splits the inner adapter's items into RowGroup rows, one per list item. bindRow then asks the
 * inner adapter for a view for each cell, reusing the row's existing children. Build instances
 * with create, which copies the column count from a RowConfig.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;

public class ProRowAdapter extends PublishListAdapter
{
	private PublishListAdapter innerAdapter	= null;
	private int columns = 4;
	private RowConfig config;
	
	/**
	 * Private; instances come from create.
	 */
	private ProRowAdapter(Context context)
	{
		super(context);
	}
	
	/**
	 * Zero width with weight 1 gives each cell an equal share. With the weight sum set to the
	 * column count, a short row keeps its cells at 1/columns width: 3 cells in a 4-column row each
	 * take a quarter.
	 */
	private LinearLayout.LayoutParams createRowParams()
	{
		LinearLayout.LayoutParams ret = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ret.weight = 1.0f;
		return ret;
	}
	
	/**
	 * The inner adapter must be set before notifyDataSetChanged, which reads its items.
	 */
	public static ProRowAdapter create(Context context, PublishListAdapter innerAdapter, RowConfig config)
	{
		ProRowAdapter ret = new ProRowAdapter(context);
		ret.setColumns(config.columns);
		ret.setInnerAdapter(innerAdapter);
		ret.config = config;
		return ret;
	}
	
	public void setColumns(int columns)
	{
		this.columns = columns;
	}
	
	public void setInnerAdapter(PublishListAdapter innerAdapter)
	{
		this.innerAdapter = innerAdapter;
	}
	
	// Each row shows the inner adapter's views for its group of items
	protected void bindRow(ViewHolder holder, RowGroup item,
			int position)
	{
		// Cell i of row pos is inner item pos * columns + i, so with 4 columns row 2 holds items 8
		// to 11.
		int pos = position;
		LinearLayout layout = (LinearLayout) holder.findView(R.id.pro_item_row);
		layout.setWeightSum(this.columns);
		int count = item.size();
		// Children beyond this row's item count are removed, for example after a reused full row
		// is bound to a shorter last row.
		if (layout.getChildCount() > count) {
			layout.removeViews(count, layout.getChildCount() - count);
		}
		for (int i = 0; i < count; i++) {
			View childView = layout.getChildAt(i);
			View viewFromInnerAdapter = innerAdapter.getView(pos * this.columns + i, childView, null);
			// Only views made for empty slots are added; an existing child is passed to the inner
			// adapter as the view to reuse.
			if (childView == null) {
				layout.addView(viewFromInnerAdapter, this.createRowParams());
			}
		}
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position)
	{
		bindRow(holder, (RowGroup) item, position);
	}

	@Override
	public int getLayoutRes(int position)
	{
		return R.layout.service_pro_item_row;
	}

	/**
	 * The rows are rebuilt from the inner items on every call, so this must be called after the
	 * inner adapter's items change.
	 */
	@Override
	public void notifyDataSetChanged()
	{
		this.setItems(RowGroup.partition(this.innerAdapter.getItems(), this.columns));
		super.notifyDataSetChanged();
	}

}
