/*
 * Handles the vibrateOn push switch. It stores the new state in noticeEnabled and resends all
 * three settings, taking acceptOn from chatEnabled and soundOn from orderEnabled.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import app.cy.fufu.http.RequestParams;

class VibrateSwitchListener implements OnSwipeStateListener {
   final NewsNoticeActivity activity;

   VibrateSwitchListener(NewsNoticeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSwitchChanged(View view, boolean isChecked, boolean isSwitchOn) {
      this.activity.noticeEnabled = isSwitchOn;
      // Each flag is sent as "1" or "0", together with the trailing 1 for requestPushSwitch.
      this.activity.requestPushSwitch(new RequestParams(this.activity.getApplicationContext())
            .put("acceptOn", this.activity.chatEnabled ? "1" : "0")
            .put("soundOn", this.activity.orderEnabled ? "1" : "0")
            .put("vibrateOn", isSwitchOn ? "1" : "0"), 1);
   }
}
