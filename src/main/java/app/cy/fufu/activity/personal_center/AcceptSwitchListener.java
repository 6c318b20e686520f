/*
 * Handles a change of the acceptOn push switch on the notice screen. It stores the new state in
 * the activity's chatEnabled flag and sends all three push flags in one request, so the other two
 * settings are resent unchanged.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import app.cy.fufu.http.RequestParams;

class AcceptSwitchListener implements OnSwipeStateListener {
   final NewsNoticeActivity activity;

   AcceptSwitchListener(NewsNoticeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSwitchChanged(View view, boolean isChecked, boolean isSwitchOn) {
      // This is set first so that later changes on the other two switches resend this value as
      // well.
      this.activity.chatEnabled = isSwitchOn;
      // Each flag goes out as "1" or "0", and the trailing 1 is handed to requestPushSwitch as it
      // is.
      this.activity.requestPushSwitch(new RequestParams(this.activity.getApplicationContext())
            .put("acceptOn", isSwitchOn ? "1" : "0")
            .put("soundOn", this.activity.orderEnabled ? "1" : "0")
            .put("vibrateOn", this.activity.noticeEnabled ? "1" : "0"), 1);
   }
}
