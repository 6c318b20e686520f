/*
 * Calls the activity's updateCountdown each time it runs; when and how often it runs is decided by
 * whoever posts it.
 */
package app.cy.fufu.activity.personal_center;

class RecoveryPasswordTask implements Runnable {
   final RecoveryPasswordActivity activity;

   RecoveryPasswordTask(RecoveryPasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.updateCountdown();
   }
}
