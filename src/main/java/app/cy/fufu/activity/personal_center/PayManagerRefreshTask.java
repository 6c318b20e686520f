/*
 * Shows the password views only when the activity's setMode is 1, and hides them for any other
 * mode.
 */
package app.cy.fufu.activity.personal_center;

class PayManagerRefreshTask implements Runnable {
   final PayManagerActivity activity;

   PayManagerRefreshTask(PayManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.setPwdVisible(this.activity.setMode == 1);
   }
}
