package app.cy.fufu.activity.personal_center;

import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.dialog.ResultCallback;

class ServiceTimePickListener implements ResultCallback
{
    final ServiceTimeSettingActivity activity;

    ServiceTimePickListener(ServiceTimeSettingActivity servicetimesettingactivity)
    {
        activity = servicetimesettingactivity;
    }

    @Override
    public void onResult(int ai[], int ai1[], Object aobj[])
    {
        // At least two results with a non-null start and end are needed; otherwise a toast is shown and
        // timeSettings keeps its old values.
        if(aobj == null || aobj.length < 2 || aobj[0] == null || aobj[1] == null)
            activity.showToast(0x7f07079b);
        else
        {
            activity.timeSettings.start = ((KeyValueInfo)aobj[0]).key;
            activity.timeSettings.end = ((KeyValueInfo)aobj[1]).key;
            // stored as half-hour slots
            activity.timeSettings.minutes[0] = TimeRange.parseMinutes(activity.timeSettings.start) / 30;
            // Example: an end of "22:00" is 1320 minutes, which is slot 44.
            activity.timeSettings.minutes[1] = TimeRange.parseMinutes(activity.timeSettings.end) / 30;
            activity.viewHelper.setText(0x7f0d02c3, ((KeyValueInfo)aobj[0]).value + "-" + ((KeyValueInfo)aobj[1]).value);
        }
    }
}
