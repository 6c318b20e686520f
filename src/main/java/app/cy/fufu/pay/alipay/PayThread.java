/*
 * Worker thread that calls the Alipay SDK's pay method with a prepared order string. It posts the
 * raw result back to its AliPayTask's handler as a what 1 message, tagged with the request id and
 * extra so the handler can route it.
 */
package app.cy.fufu.pay.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;

class PayThread extends Thread
{
	final AliPayTask owner;
	final int requestId;
	final Serializable extra;
	final Activity activity;
	final String payInfo;
	
	PayThread(final AliPayTask owner, final int requestId, final Serializable extra,
			final Activity activity, final String payInfo)
	{
		super();
		this.owner = owner;
		this.requestId = requestId;
		this.extra = extra;
		this.activity = activity;
		this.payInfo = payInfo;
	}
	
	@Override
	public void run()
	{
	    /* 请求ID */
	    Bundle data = new Bundle();
	    // The keys requestId and tag must match the ones PayResultHandler reads.
	    data.putInt("requestId", requestId);
	    data.putSerializable("tag", extra);
	    
		final String orderInfo = payInfo;

		final com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
		// 调用支付接口
		String result = alipay.pay(orderInfo.trim());

		Message msg = new Message();
		msg.setData(data);
		msg.what = 1;
		msg.obj = result;
		owner.resultHandler.sendMessage(msg);
	}
}
