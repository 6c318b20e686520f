/*
 * Handles an availability check on the registration data screen. onStart shows photoIcon and locks
 * nicknameInput. onSuccess hides photoIcon, shows bannerImage with an icon chosen by succflag and
 * unlocks the input. onFailure hides photoIcon and unlocks the input.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;

import org.json.JSONObject;

import app.cy.fufu.http.HttpCallback;

class VerifyCodeCallback extends HttpCallback {
   final RegisterDataBindingActivity activity;

   VerifyCodeCallback(RegisterDataBindingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStart() {
      super.onStart();
      this.activity.photoIcon.setVisibility(View.VISIBLE);
      this.activity.nicknameInput.setEnabled(false);
   }

   @Override
   public void onSuccess(String content) {
      super.onSuccess(content);

      this.activity.photoIcon.setVisibility(View.GONE);

      try {
         // records holds a JSON string, which is parsed again to read succflag.
         String records = new JSONObject(content).getString("records");
         // availiable check
         String succFlag = new JSONObject(records).getString("succflag");

         this.activity.bannerImage.setVisibility(View.VISIBLE);
         // A succflag of "0" sets one icon; any other flag shows an error dialog and sets the
         // other icon.
         if (succFlag.equals("0")) {
            // yikeyong change icon
            this.activity.bannerImage.setImageResource(2130903296);
         } else {
            this.activity.showErrorDialog(2131165742, 2131166384);

            // bukeyong change icon
            this.activity.bannerImage.setImageResource(2130903280);
         }
         this.activity.nicknameInput.setEnabled(true);

      } catch (Exception e) {
         e.printStackTrace();
         // The input is also unlocked on the parse-error path, so a malformed reply never leaves
         // it disabled.
         this.activity.nicknameInput.setEnabled(true);
      }
   }

   @Override
   public void onFailure(Throwable t, String content) {
      super.onFailure(t, content);
      this.activity.photoIcon.setVisibility(View.GONE);
      this.activity.nicknameInput.setEnabled(true);
   }
}
