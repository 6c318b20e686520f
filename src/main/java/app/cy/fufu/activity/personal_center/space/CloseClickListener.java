/*
 * Closes the ModifyInformationActivity it holds by calling finish whenever a view it is set on is
 * clicked.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
   final ModifyInformationActivity activity;

   CloseClickListener(ModifyInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      activity.finish();
   }
}
