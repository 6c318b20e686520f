/*
 * Toggles a time slot on tap, with at most 10 selected. A selected slot can always be cleared, but
 * an unselected slot is added only while fewer than 10 are selected. The adapter is then told to
 * redraw.
 */
package app.cy.fufu.activity.message;

import android.view.View;
import android.widget.AdapterView;

class TimeSlotClickListener implements AdapterView.OnItemClickListener {
	final GrabSettingActivity activity;

	TimeSlotClickListener(GrabSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TimeSlot item = (TimeSlot)parent.getAdapter().getItem(position);
		// 可以选择多个时间段，*:当选择了10个后不可再多选
        if (item.selected  || activity.skillAdapter.countSelected() < 10)
		{
			item.selected = !item.selected;
			activity.skillAdapter.notifyDataSetChanged();
		}
	}
}
