/*
 * Tracks five selectable options and keeps each flag in step with its check image inside a
 * ViewHolder.
 */
package app.cy.fufu.activity.detail;

import android.widget.ImageView;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;

public class ServiceSelectionState
{
	/**
	 * Each flag mirrors the image of the option of the same order, from first to fifth.
	 */
	public boolean	first	= false;
	public boolean	second	= false;
	public boolean	third	= false;
	public boolean	fourth	= false;
	public boolean	fifth	= false;
	
	// Index 0 sets all five options, 1..5 set a single one
	public void setOption(ViewHolder holder, int index, boolean selected)
	{
		// Index 0 applies the same selection to all five options; any index outside 0 to 5 changes
		// nothing.
		if (index == 0)
		{
			first = selected;
			((ImageView) holder.findView(R.id.first).findViewById(R.id.first_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
			second = selected;
			((ImageView) holder.findView(R.id.second).findViewById(R.id.second_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
			third = selected;
			((ImageView) holder.findView(R.id.third).findViewById(R.id.third_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
			fourth = selected;
			((ImageView) holder.findView(R.id.fourth).findViewById(R.id.fourth_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
			fifth = selected;
			((ImageView) holder.findView(R.id.fifth).findViewById(R.id.fifth_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
		}
		else if (1 == index)
		{
			// A single index touches only its own flag and image; for example, setOption(holder,
			// 3, true) marks only the third option.
			first = selected;
			((ImageView) holder.findView(R.id.first).findViewById(R.id.first_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
		}
		else if (2 == index)
		{
			second = selected;
			((ImageView) holder.findView(R.id.second).findViewById(R.id.second_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
		}
		else if (3 == index)
		{
			third = selected;
			((ImageView) holder.findView(R.id.third).findViewById(R.id.third_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
		}
		else if (4 == index)
		{
			fourth = selected;
			((ImageView) holder.findView(R.id.fourth).findViewById(R.id.fourth_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
		}
		else if (5 == index)
		{
			fifth = selected;
			((ImageView) holder.findView(R.id.fifth).findViewById(R.id.fifth_image))
					.setImageResource(selected ? R.drawable.icon_item_selected : R.drawable.icon_item_unselected);
		}
	}
}
