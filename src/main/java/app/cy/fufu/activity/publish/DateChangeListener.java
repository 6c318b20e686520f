/*
 * Forwards a picked date range to the publish screen, which receives only the end date; the start
 * date is dropped.
 */
package app.cy.fufu.activity.publish;

import app.cy.fufu.dialog.DateRangeSelectedListener;

import java.util.Date;

class DateChangeListener implements DateRangeSelectedListener{
    final PublishActivity activity;

    DateChangeListener(final PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateRangeSelected(Date startDate, Date endDate) {
        activity.showSelectedDate(endDate);
    }
}
