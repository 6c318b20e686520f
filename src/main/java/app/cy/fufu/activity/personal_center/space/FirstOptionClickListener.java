/*
 * Marks the clicked view as the selected one in the activity's sexButtonIds group, passing its id
 * to viewFinder.selectInGroup.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener
{
   final ModifyInformationActivity activity;

   FirstOptionClickListener(ModifyInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      activity.viewFinder.selectInGroup(view.getId(), activity.sexButtonIds);
   }
}
