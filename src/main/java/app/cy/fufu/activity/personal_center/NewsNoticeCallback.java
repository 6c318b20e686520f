/*
 * Handles the server reply for the push-settings screen. onSuccess acts only on request type 0: it
 * reads acceptOn, soundOn and vibrateOn from the records object into the activity's three flags
 * and then sets the three switches. Other types and failures do nothing beyond the base class.
 */
package app.cy.fufu.activity.personal_center;

import android.text.TextUtils;

import org.json.JSONObject;

import app.cy.fufu.http.HttpCallback;

class NewsNoticeCallback extends HttpCallback {
   final NewsNoticeActivity activity;
   /**
    * Fixed by the caller for the whole request; onSuccess ignores any value other than 0.
    */
   final int requestType;

   NewsNoticeCallback(NewsNoticeActivity activity, int requestType) {
      this.activity = activity;
      this.requestType = requestType;
   }

   @Override
   public void onSuccess(String response) {
      super.onSuccess(response);
      int curRequestType = requestType;
      // All three strings are read before any flag is set, so a missing records object or key
      // leaves the flags and switches as they were. The error is printed.
      try {
         if (curRequestType == 0) {
            // push switch
            JSONObject jSONObject = new JSONObject(response).getJSONObject("records");
            String acceptOn = jSONObject.getString("acceptOn");
            String soundOn = jSONObject.getString("soundOn");
            String vibrateOn = jSONObject.getString("vibrateOn");
            // Only "1" turns a flag off-to-on as true, and any other text gives false. An empty
            // value or the literal text "null" counts as true. For example, acceptOn "0" gives
            // false, while "" or "null" gives true.
            if (!TextUtils.isEmpty(acceptOn) && !acceptOn.equals("null")) {
               if (acceptOn.equals("1")) {
                  this.activity.chatEnabled = true;
               } else {
                  this.activity.chatEnabled = false;
               }
            } else {
               this.activity.chatEnabled = true;
            }

            if (!TextUtils.isEmpty(soundOn) && !soundOn.equals("null")) {
               if (soundOn.equals("1")) {
                  this.activity.orderEnabled = true;
               } else {
                  this.activity.orderEnabled = false;
               }
            } else {
               this.activity.orderEnabled = true;
            }

            if (!TextUtils.isEmpty(vibrateOn) && !vibrateOn.equals("null")) {
               if (vibrateOn.equals("1")) {
                  this.activity.noticeEnabled = true;
               } else {
                  this.activity.noticeEnabled = false;
               }
            } else {
               this.activity.noticeEnabled = true;
            }

            this.activity.chatSwitch.setSwitchStatus(this.activity.orderEnabled);
            this.activity.orderSwitch.setSwitchStatus(this.activity.noticeEnabled);
            this.activity.noticeSwitch.setSwitchStatus(this.activity.chatEnabled);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onFailure(Throwable t, String s) {
      super.onFailure(t, s);
   }
}
