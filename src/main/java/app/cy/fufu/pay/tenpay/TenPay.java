package app.cy.fufu.pay.tenpay;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import app.cy.fufu.pay.PayDispatcher;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;

/**
 * 微信支付任务类: 把预支付订单交给微信, 结果由 WXPayEntryActivity 广播回来
 * 结果: 1-成功, 3-未确认, 4-取消, 5-失败, 8-未安装微信
 * @see PayDispatcher
 * @see TenPayResultReceiver
 */
public class TenPay extends PayDispatcher
{
	static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * <属性: 开始支付>
	 */
	public void startPay(final int whichRequest, final Activity activity,
			final TenPayInfo payInfo, final Serializable extra)
	{
		final IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);

		if (!api.isWXAppInstalled())
		{
			dispatchPayResult(whichRequest, 2, 8, extra);
			return;
		}

		final PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = payInfo.partnerId;
		req.prepayId = payInfo.prepayId;
		req.packageValue = payInfo.packageValue;
		req.nonceStr = payInfo.nonceStr;
		req.timeStamp = payInfo.timeStamp;
		req.sign = payInfo.sign;

		final TenPayResultReceiver receiver = new TenPayResultReceiver(this, activity, whichRequest, extra);
		final IntentFilter filter = new IntentFilter("app.cy.fufu.pay.tenpay.callback");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
		else
		{
			activity.registerReceiver(receiver, filter);
		}

		if (!api.sendReq(req))
		{
			activity.unregisterReceiver(receiver);
			dispatchPayResult(whichRequest, 2, 5, extra);
		}
	}

	/**
	 * 服务端下单返回的微信预支付信息
	 */
	public static class TenPayInfo
	{
		public String partnerId;
		public String prepayId;
		public String packageValue;
		public String nonceStr;
		public String timeStamp;
		public String sign;
	}
}
