/*
 * On a click, asks the held ModifyInformationActivity to open its birthday picker through
 * showBirthdayPicker.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener
{
   final ModifyInformationActivity activity;

   SecondActionClickListener(ModifyInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      activity.showBirthdayPicker();
   }
}
