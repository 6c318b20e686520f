/*
 * Chains the steps after a login on the registration data screen. onLogin asks for the version
 * check. onVersionChecked either requests the config or finishes at once, and onResult saves the
 * config before finishing. Both finishing paths call checkToken, loginToIm, send the outLogin
 * broadcast, call dismissLoading and then finish, in that order. onError only hides loading and
 * shows a toast.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.widget.Toast;

import app.cy.fufu.data.personal_center.Config;
import app.cy.fufu.data.personal_center.Login;
import app.cy.fufu.data.personal_center.LoginListener;
import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.IconMapper;

class LogoutCallback extends LoginListener {
   final RegisterDataBindingActivity activity;

   LogoutCallback(RegisterDataBindingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLogin(Login login) {
      super.onLogin(login);

      // The reply goes to the activity's loginListener with tag 2.
      Login.inquiryVersion(this.activity.context,
            new RequestParams(this.activity.context), this.activity.loginListener,
            2);
   }

   @Override
   public void onVersionChecked(Boolean mVersionChecked, String mVersion) {
      super.onVersionChecked(mVersionChecked, mVersion);
      // When the check is true, the config is fetched with tag 3 and finishing waits for onResult.
      // When it is false, the same finishing steps run at once without saving any config.
      if (mVersionChecked) {
         Login.inquiryConfig(this.activity.context,
               new RequestParams(this.activity.context), this.activity.loginListener,
               3);

      } else {
         this.activity.checkToken();
         this.activity.loginToIm();
         this.activity.sendBroadcast(new Intent("app.cy.fufu.outLogin"));
         this.activity.dismissLoading();

         this.activity.finish();

      }
   }

   @Override
   public void onError(Integer error) {
      super.onError(error);
      this.activity.dismissLoading();

      // The error code is turned into a string and mapped through IconMapper to the resource shown
      // in the toast.
      Toast.makeText(this.activity.context, IconMapper.mapIconRes(String.valueOf(error)), Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onResult(String response) {
      super.onResult(response);

      // getInstance runs with the context before the static saveConfigDate stores the raw
      // response.
      Config.getInstance(this.activity.context);
      Config.saveConfigDate(response);

      this.activity.checkToken();
      this.activity.loginToIm();
      this.activity.sendBroadcast(new Intent("app.cy.fufu.outLogin"));
      this.activity.dismissLoading();

      this.activity.finish();
   }
}
