/*
 * Takes the time wheel's choice, which needs at least two selected entries with the first
 * non-null. Their keys are parsed to ints into publishParam.selctedTime, allocated once as int[2],
 * and shown as "key0:key1" in the time field; keys "9" and "30" store [9, 30] and show "9:30".
 * Otherwise the stamp_select_info_none toast is shown.
 */
package app.cy.fufu.activity.publish;

import app.cy.fufu.R;
import app.cy.fufu.dialog.ResultCallback;

class TimeSelectListener implements ResultCallback {
    final PublishActivity activity;

    TimeSelectListener(final PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int[] selectedIndex, int[] selectedValues, Object[] selectedTexts) {
        if(selectedTexts!=null && selectedTexts.length>=2&&selectedTexts[0]!=null){
            if(activity.publishParam.selctedTime==null){
                activity.publishParam.selctedTime = new int[2];
            }
            activity.publishParam.selctedTime[0] = Integer.valueOf(((KeyValueInfo)selectedTexts[0]).key);
            activity.publishParam.selctedTime[1] = Integer.valueOf(((KeyValueInfo)selectedTexts[1]).key);
            activity.viewHelper.setText(R.id.et_time,((KeyValueInfo)selectedTexts[0]).key+":"+((KeyValueInfo)selectedTexts[1]).key);
        }else {
            activity.showToast(R.string.stamp_select_info_none);
        }
    }
}
