/*
 * When the account field loses focus, its text is Base64-encoded and sent with type "2" to
 * checkUserExists. When the field gains focus, bannerImage is hidden.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;
import android.widget.EditText;

import app.cy.fufu.http.RequestParams;
import app.dravonia.utils.Base64;

class PhoneFocusListener implements View.OnFocusChangeListener {
   final RegisterDataBindingActivity activity;

   PhoneFocusListener(RegisterDataBindingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if (!hasFocus) {
         // The view is cast to EditText, so this listener works only on an EditText.
         EditText accountEdit = (EditText) v;
         String account = accountEdit.getText().toString();
         RequestParams params = new RequestParams(this.activity.context)
               .put("type", "2")
               .put("value", Base64.encode(account));

         this.activity.checkUserExists(params);
      } else {
         this.activity.bannerImage.setVisibility(View.GONE);
      }
   }
}
