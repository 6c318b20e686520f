/*
 * Marks the clicked view as the selected one in the activity's maritalButtonIds group, passing its
 * id to viewFinder.selectInGroup.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener
{
   final ModifyInformationActivity activity;

   SecondOptionClickListener(ModifyInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      activity.viewFinder.selectInGroup(view.getId(), activity.maritalButtonIds);
   }
}
