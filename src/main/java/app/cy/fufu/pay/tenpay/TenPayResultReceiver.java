package app.cy.fufu.pay.tenpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * <属性: 接收 WXPayEntryActivity 的支付结果广播, 交给 TenPay 分发>
 * @see BroadcastReceiver
 */
class TenPayResultReceiver extends BroadcastReceiver
{
	final TenPay payTask;
	final Activity activity;
	final int whichRequest;
	final Serializable extra;

	TenPayResultReceiver(final TenPay payTask, final Activity activity,
			final int whichRequest, final Serializable extra)
	{
		super();
		this.payTask = payTask;
		this.activity = activity;
		this.whichRequest = whichRequest;
		this.extra = extra;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		activity.unregisterReceiver(this);
		payTask.dispatchPayResult(whichRequest, 2, intent.getIntExtra("result", 3), extra);
	}
}
