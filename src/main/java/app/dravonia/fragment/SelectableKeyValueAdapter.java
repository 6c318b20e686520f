package app.dravonia.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;

import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;

/**
 * Single-choice list of KeyValueInfo options: each row shows the option's value, and the row at
 * selectedIndex is shown checked. -1 means nothing is selected. Callers that change selectedIndex
 * directly must call notifyDataSetChanged themselves.
 */
public class SelectableKeyValueAdapter extends PublishListAdapter {

	public int selectedIndex = -1;

	public SelectableKeyValueAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutRes(int viewType) {
		return android.R.layout.simple_list_item_single_choice;
	}

	@Override
	protected void bindItem(ViewHolder viewHolder, Object o, int index) {
		KeyValueInfo info = (KeyValueInfo) o;
		viewHolder.setText(android.R.id.text1, info.getValue());
		View row = viewHolder.getRootView();
		row.setSelected(index == selectedIndex);
		if (row instanceof Checkable) {
			((Checkable) row).setChecked(index == selectedIndex);
		}
	}

	/**
	 * Marks the row at index as selected and redraws the list.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	/**
	 * The selected option, or null while nothing (or an index out of range) is selected.
	 */
	public KeyValueInfo getSelectedItem() {
		return (KeyValueInfo) getItem(selectedIndex);
	}
}
