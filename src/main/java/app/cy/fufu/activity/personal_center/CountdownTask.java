/*
 * Counts the code button down once per second. Each run decrements countdownSeconds, shows the new
 * value and posts itself again while the value is above zero.
 */
package app.cy.fufu.activity.personal_center;

import android.graphics.Color;

class CountdownTask implements Runnable {
   final RegisterActivity activity;

   CountdownTask(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.countdownSeconds--;
      this.activity.getCodeButton.setText(this.activity.countdownSeconds + "秒后重新获取");

      // Starting from 60, the first run shows 59. When the count reaches 0 it resets to 60, and
      // the button is re-enabled, recoloured, given a new background and given its default text.
      if (this.activity.countdownSeconds > 0) {
         this.activity.handler.postDelayed(this.activity.countdownRunnable, 1000);
      } else {
         this.activity.countdownSeconds = 60;
         this.activity.getCodeButton.setEnabled(true);
         this.activity.getCodeButton.setTextColor(Color.BLACK);
         this.activity.getCodeButton.setBackgroundResource(2130837712);
         this.activity.getCodeButton.setText(2131166151);
      }
   }
}
