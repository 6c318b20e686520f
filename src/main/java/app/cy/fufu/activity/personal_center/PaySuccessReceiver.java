/*
 * Listens for the pay-success broadcast and closes the payment service screen by calling
 * onBackPressed. Intents that are null or carry any other action are ignored.
 */
package app.cy.fufu.activity.personal_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//支付成功的通知
class PaySuccessReceiver extends BroadcastReceiver {
    final PayServiceActivity activity;

    PaySuccessReceiver(PayServiceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "app.cy.fufu.activity.personal_center.PayListActivity.pay_success".equals(intent.getAction()))
            activity.onBackPressed();
    }
}
