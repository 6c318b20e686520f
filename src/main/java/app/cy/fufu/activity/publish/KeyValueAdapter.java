/*
 * Wheel list adapter whose rows, in the wheel_item layout, show each KeyValueInfo's value text
 * after the base class's own binding.
 */
package app.cy.fufu.activity.publish;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.view.widget.WheelListAdapter;

public class KeyValueAdapter extends WheelListAdapter{
    public KeyValueAdapter(Context context){

        super(context);
    }
    protected void bindItem(ViewHolder viewHolder, KeyValueInfo keyValueInfo, int index) {
        // Base binding runs first, so these settings apply on top of it.
        super.bindItem(viewHolder, keyValueInfo, index);
        viewHolder.setText(R.id.text,keyValueInfo.getValue());
        viewHolder.setBackgroundResource(R.id.divider,R.drawable.pic_placeholder);
    }

    @Override
    protected void bindItem(ViewHolder viewHolder, Object o, int index) {
        // Casts to KeyValueInfo, so the list must hold only that type or binding throws
        // ClassCastException.
        bindItem(viewHolder, (KeyValueInfo) o, index);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.wheel_item;
    }
}
