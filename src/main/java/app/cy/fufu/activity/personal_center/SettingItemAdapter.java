/*
 * List adapter for settings rows laid out from activity_setting_item. Each element is cast to
 * ArraySettingUtil.ISetting, bound by the base adapter's default binding, and then has its value
 * text set.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Context;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.PublishListAdapter;
import app.cy.fufu.fragment.detail.ViewHolder;
import app.dravonia.utils.ArraySettingUtil;

public class SettingItemAdapter extends PublishListAdapter {
    public SettingItemAdapter(Context context) {
        super(context);
    }

    protected void bindSetting(ViewHolder viewHolder, ArraySettingUtil.ISetting setting,
                               int index) {
        // Calls the superclass bindItem directly rather than this class's override, which avoids
        // recursing back into bindSetting.
        super.bindItem(viewHolder, setting, index);
        viewHolder.setText(R.id.setting_item_value, setting.getValue());
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.activity_setting_item;
    }

    @Override
    protected void bindItem(ViewHolder viewHolder, Object object, int index) {
        // Elements must implement ISetting; anything else throws ClassCastException.
        bindSetting(viewHolder, (ArraySettingUtil.ISetting) object, index);
    }
}
