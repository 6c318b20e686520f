/*
 * Receives a picked date range and passes only the end date to ModifyInformationActivity.showAge;
 * the start date is ignored.
 */
package app.cy.fufu.activity.personal_center.space;

import app.cy.fufu.dialog.DateRangeSelectedListener;

import java.util.Date;

class DateRangeListener implements DateRangeSelectedListener
{
   final ModifyInformationActivity activity;

   DateRangeListener(ModifyInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onDateRangeSelected(Date startDate, Date endDate)
   {
      activity.showAge(endDate);
   }
}
