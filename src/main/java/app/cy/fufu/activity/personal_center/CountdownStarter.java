/*
 * Posted to the handler when a verification code request starts. It shows countdownSeconds on the
 * code button, disables the button and schedules countdownRunnable one second later, which starts
 * the per-second countdown.
 */
package app.cy.fufu.activity.personal_center;

class CountdownStarter implements Runnable {
   final RegisterCallback owner;

   CountdownStarter(RegisterCallback owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.activity.getCodeButton.setText(this.owner.activity.getString(2131166525, this.owner.activity.countdownSeconds));

      this.owner.activity.getCodeButton.setEnabled(false);

      this.owner.activity.handler.postDelayed(this.owner.activity.countdownRunnable, 1000);
   }
}
