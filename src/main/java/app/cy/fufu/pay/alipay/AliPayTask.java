/*
 * Runs one Alipay payment off the main thread: startPay launches a PayThread, which posts the raw
 * SDK result to resultHandler, which turns it into callback events.
 */
package app.cy.fufu.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import app.cy.fufu.pay.PayDispatcher;

import java.io.Serializable;

/**
 * 支付宝支付任务类
 * @see PayDispatcher
 * @see PayResultHandler
 * @see PayThread
 */
public class AliPayTask extends PayDispatcher
{
	/**
	 * Handler() binds to the looper of the thread that creates this task, and results are
	 * delivered on that thread.
	 */
	Handler resultHandler = new PayResultHandler(this);
	
	/**
	 * <属性: 开始支付>
	 */
	public void startPay(final Activity activity,
			final String payInfo, final int whichRequest, final Serializable extra)
	{
        final Thread payThread = new PayThread(this, 
        		whichRequest, extra, activity, payInfo);

        // 必须异步调用
        // 结果通过Handler回传
        payThread.start();
	}
}
