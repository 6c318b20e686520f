/*
 * Receives PayThread's messages on its looper thread and turns them into the task's callbacks.
 * Message what 1 carries the Alipay SDK result string, which is mapped to a numeric result code.
 * Message what 2 carries a success flag, which is forwarded as onPayFinished. Both cases read the
 * request id and the caller's extra from the message bundle under requestId and tag.
 */
package app.cy.fufu.pay.alipay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.dravonia.utils.AppLogger;

import java.io.Serializable;

/**
 * <属性: 支付结果处理句柄>
 * @see Handler
 */
class PayResultHandler extends Handler
{
	final AliPayTask payTask;
	
	PayResultHandler(final AliPayTask payTask)
	{
		super();
		this.payTask = payTask;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		final Bundle data = msg.getData();
		// Gives -1 when the sender put no request id in the bundle.
		final int whichRequest = data.getInt("requestId", -1);
		final Serializable extra = data.getSerializable("tag");
		
	    switch (msg.what)
	    {
		case 1: /* 支付结果 */
			// 包装成PayResult便于使用
			PayResult payResult = new PayResult((String) msg.obj);

			// 显示全部的返回信息
			String resultInfo = payResult.getResult();
			AppLogger.logInfo("Content", "result#" + resultInfo);

			// The status string alone picks the result: 9000 gives 1, 8000 gives 2, 6001 gives 4,
			// 6002 gives 5, and any other value, null included, gives 3. Every case reports
			// payType 1.
			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000"))
				/* 支付成功 */
				payTask.dispatchPayResult(whichRequest,
						1,
						1, extra);

			else
			{
				if (TextUtils.equals(resultStatus, "8000"))
					/* 确认中 */
					payTask.dispatchPayResult(whichRequest,
							1,
							2, extra);
				
				else if (TextUtils.equals(resultStatus, "6001"))
					payTask.dispatchPayResult(whichRequest,
							1,
							4, extra);

				else if (TextUtils.equals(resultStatus, "6002"))
					payTask.dispatchPayResult(whichRequest,
							1,
							5, extra);

				else // other values
					/* 其它错误 */
					payTask.dispatchPayResult(whichRequest,
							1,
							3, extra);
			}
			break;
			
		case 2: /* 支付完成 */
			// Skipped when no callback is set; getBoolean returns false when success is absent.
			if (payTask.callback != null)
				payTask.callback.onPayFinished(whichRequest,
						1,
						data.getBoolean("success"), extra);
			break;

		default:
			break;
		}
	}
}
