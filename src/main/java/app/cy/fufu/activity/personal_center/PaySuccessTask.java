/*
 * Runs after a payment succeeds and branches on the activity's payType. Type 2 logs an event and
 * opens the comment screen for the order; type 3 goes back; type 4 logs a pre-pay event and goes
 * back. Any other payType does nothing.
 */
package app.cy.fufu.activity.personal_center;

import app.dravonia.utils.ActivityNavigator;

class PaySuccessTask implements Runnable {
   final PayListActivity activity;

   PaySuccessTask(PayListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      if (this.activity.payType == 2) {
         this.activity.logEvent("successfullyPayService");
         // Concatenating with "" turns any orderId value into text. fromDetail, by contrast, must
         // be present as a Boolean, or the unboxing cast fails.
         String orderId = "" + this.activity.orderData.get("orderId");
         boolean fromDetail = (Boolean) this.activity.orderData.get("fromDetail");
         ActivityNavigator.getInstance(this.activity.getHostActivity())
               .openCommentForResultWithFlags(this.activity.getHostActivity(), 3,
                     2, orderId, fromDetail, true);
      } else if (this.activity.payType == 3) {
         this.activity.back(2);
      } else if (this.activity.payType == 4) {
         // 订单的预支付
         this.activity.logEvent("successfullyPrePay");
         this.activity.back(2);
      }
   }
}
