/*
 * On a click, asks the held ModifyInformationActivity to open its avatar dialog through
 * showAvatarDialog.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener
{
   final ModifyInformationActivity activity;

   FirstActionClickListener(ModifyInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      activity.showAvatarDialog();
   }
}
