/*
 * Selects the tapped time option in ServiceTimeSettingActivity. The position is stored both in
 * optionAdapter.selectedIndex and in timeSettings.position, so the TimeRange and the list agree.
 * The list is then redrawn, the value text is updated and releaseCrash is called.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;
import android.widget.AdapterView;

class ServiceTimeItemClickListener implements AdapterView.OnItemClickListener
{
    final ServiceTimeSettingActivity activity;

    ServiceTimeItemClickListener(ServiceTimeSettingActivity servicetimesettingactivity)
    {
        activity = servicetimesettingactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.optionAdapter.selectedIndex = i;
        activity.timeSettings.position = i;
        activity.optionAdapter.notifyDataSetChanged();
        activity.viewHelper.setText(0x7f0d02c3, activity.optionAdapter.getSelectedItem().getValue());
        activity.releaseCrash();
    }
}
