/*
 * Adapter over TimeSlot items. Each row shows the slot's value text with its selected state. It
 * can also count the selected slots and join their names.
 */
package app.cy.fufu.activity.message;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;

public class TimeSlotAdapter extends PublishListAdapter {

	public TimeSlotAdapter(Context context) {
		super(context);
	}

	/**
	 * Null items are skipped. TimeSlotClickListener uses this count to cap selections at 10.
	 */
	public int countSelected() {
        int count = 0;
        int num = this.getCount();
        for (int i = 0; i < num; i++) {
            TimeSlot slot = (TimeSlot)getItem(i);
            if (slot != null && slot.selected)
                count++;
        }
        return count;
    }

	/**
	 * The separator goes only between names: with Mon and Wed selected and "," it gives "Mon,Wed".
	 * With nothing selected it returns an empty string.
	 */
	public String joinSelectedNames(String separator) {
        StringBuilder builder = new StringBuilder();
        int num = this.getCount();
        for (int i = 0; i < num; i++) {
            TimeSlot slot = (TimeSlot)getItem(i);
            if (slot != null && slot.selected) {
                if (builder.length() > 0)
                    builder.append(separator);
                builder.append(slot.name);
            }
        }
        return builder.toString();
    }

	protected void bindSlot(ViewHolder holder, TimeSlot slot, int position) {
		// A null slot leaves the row's views as they were.
		if (slot != null) {
			holder.setText(R.id.grab_settings_timeslot_item_text, slot.value);
			holder.setSelected(R.id.grab_settings_timeslot_item_text, slot.selected);
		}
	}

	@Override
	public int getLayoutRes(int viewType) {
		return 2130968865;
	}

	@Override
	protected void bindItem(ViewHolder holder, Object value, int position) {
		this.bindSlot(holder, (TimeSlot)value, position);
	}

}
