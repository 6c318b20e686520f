/*
 * Takes a date range from a picker and passes only the end date to the activity's setBirthday; the
 * start date is ignored.
 */
package app.cy.fufu.activity.personal_center;

import java.util.Date;

import app.cy.fufu.dialog.DateRangeSelectedListener;

class DatePickListener implements DateRangeSelectedListener {
   final RegisterDataBindingActivity activity;

   DatePickListener(RegisterDataBindingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDateRangeSelected(Date selectedStart, Date selectedEnd) {
      this.activity.setBirthday(selectedEnd);
   }
}
