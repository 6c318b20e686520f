/*
 * Takes the time dialog's chosen entries and stores the hour and minute, parsed from the keys of
 * the first two entries, in the activity's Param. It then shows the combined date and time text in
 * the time field.
 */
package app.cy.fufu.activity.detail.buy;

import app.cy.fufu.R;
import app.cy.fufu.activity.publish.KeyValueInfo;
import app.cy.fufu.dialog.ResultCallback;

class TimeSelectListener implements ResultCallback {
    final DoBuyActivity activity;

    TimeSelectListener(final DoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int[] wv, final int[] wi, final Object[] entry) {
        // Needs at least two entries with the first one non-null; otherwise it shows a toast and
        // changes nothing.
        if ((entry == null) || (entry.length < 2) || (entry[0] == null)) {
            activity.showToast(R.string.toast_arg_err0);
            return;
        }
        if (activity.param.selctedTime == null) {
            activity.param.selctedTime = new int[2];
        }
        // Each entry is a KeyValueInfo whose key must hold a number.
        activity.param.selctedTime[0] = Integer.valueOf(((KeyValueInfo) entry[0]).key);
        activity.param.selctedTime[1] = Integer.valueOf(((KeyValueInfo) entry[1]).key);
        activity.views.setText(R.id.bt4, activity.param.getTimeStr());
    }
}
