/*
 * Passes only the end date of a chosen range to the identity screen's birthday display.
 */
package app.cy.fufu.activity.personal_center;

import java.util.Date;

import app.cy.fufu.dialog.DateRangeSelectedListener;

class IdentityDateCallback implements DateRangeSelectedListener {
    final IdentityActivity activity;

    IdentityDateCallback(IdentityActivity act) {
        activity = act;
    }

    @Override
    public void onDateRangeSelected(Date start, Date end) {
        activity.showBirthday(end);
    }
}
