/*
 * Shows the labels in GlobalState.labels as a grid, with a check icon on the one cell matching the
 * selection stored in GlobalState. GlobalState.stateFour chooses which of stateOne, stateTwo or
 * stateThree holds the selected index. Each cell's icon is tagged with its position. A
 * GridItemClickListener on the cell toggles that icon and reports the position to the
 * ItemClickListener.
 */
package app.cy.fufu.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.callback.ItemClickListener;
import app.dravonia.utils.GlobalState;

public class GridAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Kept between getView calls: when stateFour is not 0, 1 or 2, the switch leaves the index
	 * from the previous call in place, starting at 0.
	 */
	private int selectedIndex = 0;
	ItemClickListener selectionListener;

	public GridAdapter(Context context, ItemClickListener listener) {
		inflater = LayoutInflater.from(context);
		this.selectionListener = listener;
	}

	@Override
	public int getCount() {
		return GlobalState.labels.length;
	}

	@Override
	public Object getItem(int position) {
		return GlobalState.labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GridItemViewHolder item = null;
		try {
			if (view == null) {
				item = new GridItemViewHolder();
				view = inflater.inflate(R.layout.item_layout_grid, parent,
						false);

				item.label = (TextView) view
						.findViewById(R.id.textViewGridItem);
				item.checkIcon = (ImageView) view
						.findViewById(R.id.imageviewGridItem);
				view.setTag(item);
			} else {
				item = (GridItemViewHolder) view.getTag();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (GlobalState.stateFour) {
		case 0:
			selectedIndex = GlobalState.stateOne;
			break;
		case 1:
			selectedIndex = GlobalState.stateTwo;
			break;
		case 2:
			selectedIndex = GlobalState.stateThree;
		}
		// Only cells that are not selected are hidden. The selected cell shows the icon.
		if (selectedIndex != position) {
			item.checkIcon.setVisibility(View.GONE);
		} else {
			item.checkIcon.setVisibility(View.VISIBLE);
		}

		item.label.setText(GlobalState.labels[position]);

		// GridItemClickListener parses this tag to recover the position; it starts as a bare
		// Integer, and the listener later rewrites it with "true" or "false" in front.
		item.checkIcon.setTag(position);
		view.setOnClickListener(new GridItemClickListener(this));
		return view;
	}

}
