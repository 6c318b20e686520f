/*
 * Passes a choice from the date dialog to the buy screen. Only the range's end date is forwarded,
 * and the screen stores it and then opens the time dialog.
 */
package app.cy.fufu.activity.detail.buy;

import app.cy.fufu.dialog.DateRangeSelectedListener;

import java.util.Date;

class DateSelectListener implements DateRangeSelectedListener {
    final DoBuyActivity activity;

    DateSelectListener(final DoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateRangeSelected(final Date startDate, final Date endDate) {
        activity.applySelectedDate(endDate);
    }
}
