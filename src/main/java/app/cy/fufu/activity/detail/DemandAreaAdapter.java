/*
 * Binds numbered area rows for a list adapter. bindItem casts each item to DemandDetailAreaInfo
 * and passes it to bindArea. bindArea runs the base binding, fills the ordinal label and the area
 * text, and sends clicks on the line through the base class's click holder.
 */
package app.cy.fufu.activity.detail;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;

public class DemandAreaAdapter extends PublishListAdapter
{
	public DemandAreaAdapter(Context context)
	{
		super(context);
	}

	protected void bindArea(ViewHolder holder, DemandDetailAreaInfo item,
			int position)
	{
		super.bindItem(holder, item, position);
		// Labels are one-based, so the item at position 0 shows as "1" inside the demand_area_num
		// string.
		holder.setText(R.id.demand_area_num, context.getString(R.string.demand_area_num, "" + (position + 1)));
		holder.setText(R.id.demand_area, item.area);
		holder.setOnClickListener(R.id.detail_line, createHolder(holder.getRootView(), position));
	}

	@Override
	protected void bindItem(ViewHolder holder, Object item, int position)
	{
		bindArea(holder, (DemandDetailAreaInfo) item, position);
	}

	@Override
	public int getLayoutRes(int position)
	{
		return R.layout.demand_area_item;
	}

}
