package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class ModeClickListener implements View.OnClickListener
{
   final ModifyInformationActivity activity;

   ModeClickListener(ModifyInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      try
      {
         // Exceptions from checkSensitiveWords are printed and swallowed, so a tap cannot crash the screen.
         activity.checkSensitiveWords(1);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
}
