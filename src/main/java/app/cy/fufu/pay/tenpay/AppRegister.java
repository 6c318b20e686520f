/*
 * Broadcast receiver that, on each broadcast it receives, creates a WeChat API instance and
 * registers the app id with it.
 */
package app.cy.fufu.pay.tenpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付接口注册类
 * @see BroadcastReceiver
 */
public class AppRegister extends BroadcastReceiver 
{
	/**
	 * <属性: 注册微信应用>
	 * @see AppRegister#onReceive(Context, Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
