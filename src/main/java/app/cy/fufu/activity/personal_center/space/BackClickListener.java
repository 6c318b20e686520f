/*
 * Closes the UserFollowsActivity it holds by calling finish whenever a view it is set on is
 * clicked.
 */
package app.cy.fufu.activity.personal_center.space;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
   final UserFollowsActivity activity;

   BackClickListener(UserFollowsActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
      activity.finish();
   }
}
