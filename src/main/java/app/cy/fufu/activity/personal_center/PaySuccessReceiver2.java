/*
 * Closes ServiceStartActivity through onBackPressed when a broadcast with the PayListActivity
 * pay_success action arrives. A null intent or any other action is ignored.
 */
package app.cy.fufu.activity.personal_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaySuccessReceiver2 extends BroadcastReceiver
{
    final ServiceStartActivity activity;

    PaySuccessReceiver2(ServiceStartActivity serviceStartActivity1)
    {
        activity = serviceStartActivity1;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent != null && "app.cy.fufu.activity.personal_center.PayListActivity.pay_success".equals(intent.getAction()))
            activity.onBackPressed();
    }
}
