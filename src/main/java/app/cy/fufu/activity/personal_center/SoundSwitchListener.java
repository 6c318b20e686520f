/*
 * Handles the soundOn push switch. It stores the new state in orderEnabled and resends all three
 * settings, taking acceptOn from chatEnabled and vibrateOn from noticeEnabled.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import app.cy.fufu.http.RequestParams;

class SoundSwitchListener implements OnSwipeStateListener {
   final NewsNoticeActivity activity;

   SoundSwitchListener(NewsNoticeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSwitchChanged(View view, boolean isChecked, boolean isSwitchOn) {
      this.activity.orderEnabled = isSwitchOn;
      // Each flag is sent as "1" or "0", together with the trailing 1 for requestPushSwitch.
      this.activity.requestPushSwitch(new RequestParams(this.activity.getApplicationContext())
            .put("acceptOn", this.activity.chatEnabled ? "1" : "0")
            .put("soundOn", isSwitchOn ? "1" : "0")
            .put("vibrateOn", this.activity.noticeEnabled ? "1" : "0"), 1);
   }
}
