/*
 * Handles a tap on a payment method. Balance (type 1) is refused while pendingCheck is set, or
 * when money is zero or below totalFee; otherwise the tap logs an event and shows loading. Types 2
 * and 3 either select the method or start payment at once, and any other type is ignored.
 */
package app.cy.fufu.activity.personal_center;

import android.view.View;
import android.widget.AdapterView;

class PayTypeClickListener implements AdapterView.OnItemClickListener {
   final PayListActivity activity;

   PayTypeClickListener(PayListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      PayTypeInfo info = (PayTypeInfo) parent.getAdapter().getItem(position);
      if (info.type == 1) {
         if (this.activity.pendingCheck) {
            this.activity.showToast(2131166993);
            return;
         } else if (info.money != 0 && info.money >= this.activity.totalFee) {
            if (this.activity.payType == 2) {
               this.activity.logEvent("doPayService");
            } else if (this.activity.payType == 4) {
               this.activity.logEvent("doPrepay");
            }

            this.activity.showLoading(0);
         } else {
            this.activity.showToast(2131166989);
            return;
         }
      } else {
         if (info.type != 2 && info.type != 3) {
            return;
         }

         // With payType 2 the choice is only stored through selectPayType. Other payTypes start
         // paying at once, with an empty second argument.
         if (this.activity.payType == 2) {
            this.activity.selectPayType(info);
            this.activity.logEvent("doPayService");
         } else {
            if (this.activity.payType == 4) {
               this.activity.logEvent("doPrepay");
            }

            this.activity.startPayment(info, "");
         }
      }

   }
}
