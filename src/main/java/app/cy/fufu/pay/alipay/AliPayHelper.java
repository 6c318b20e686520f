/*
 * Connects the app's payment flow to Alipay. startPay posts an order request whose parameters
 * depend on the PayType, and onResult parses the server's JSON reply. On success, onResult
 * decrypts the returned payment string and hands it to an AliPayTask, whose results come back
 * through onPayResult and go on to the registered callback. startPay keeps the caller's extra in
 * the inherited this.extra, and every later callback returns it, so startPay must run before its
 * reply arrives. The balance codes 15, 46 and 47 are reported straight to the callback with
 * payType 5, and Alipay is not opened for them.
 */
package app.cy.fufu.pay.alipay;

import android.os.Bundle;

import app.cy.fufu.R;
import app.cy.fufu.activity.ActivityProvider;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.pay.PayUtil;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.DesCryptoHelper;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝支付跟逻辑层连接的辅助类
 * @see PayUtil
 */
public class AliPayHelper extends PayUtil
{
	private final int requestCode = 2;
	/**
	 * Holds the last remainderCnt sent with code 15; it fills the toast text and stays set for the
	 * helper's lifetime.
	 */
	private int remainderCount = 0;
	
	/**
	 * <属性: 构造>
	 */
	public AliPayHelper(final ActivityProvider activity)
	{
		super(activity);
	}
	
	/**
	 * <属性: 启动支付>
	 * @see #requestPay(String, Serializable)
	 */
	private void requestPay(final String payInfo, final Serializable extra)
	{
		final AliPayTask task = new AliPayTask();
		task.setCallback(this);
		
		// The second argument is cast to Integer and becomes the request id that PayThread tags
		// its result with. this.extra is the caller's value from startPay and is returned
		// unchanged with the result.
		task.startPay(activity, payInfo, (Integer) extra, this.extra);
	}
	
	/**
	 * <属性: 支付结果>
	 * @see #onPayResult(int, int, int, Serializable)
	 */
	@Override
	public void onPayResult(final int whichRequest,
			final int payType, final int result, final Serializable extra)
	{
		// Passes the SDK result on as it is; when no callback has been set, nothing happens.
		if (callback != null)
			callback.onPayResult(whichRequest, payType, result, extra);
	}

	/**
	 * <属性: 支付完成>
	 * @see #onPayFinished(int, int, boolean, Serializable)
	 */
	@Override
	public void onPayFinished(int whichRequest, int payType,
			boolean isSuccess, Serializable extra) {}
	
	/**
	 * <属性: 开始支付>
	 * @see PayUtil#startPay(int, PayType, Bundle, Serializable)
	 */
	@Override
	public void startPay(final int whichRequest, final PayType type,
			final Bundle data, final Serializable extra)
	{
		// Kept so every later callback for this payment reports the caller's extra rather than the
		// one the HTTP layer passes back.
		this.extra = extra;
		
		// Every branch posts with request id 1, which is the id onResult parses, and always sends
		// type "1". A PayType other than the four handled sends nothing at all.
		if (type == PayType.ENCHARGE)
		{
			final Map<String, String> map = new HashMap<String, String>();
			map.put("type", "1");
			// Bundle.getInt returns 0 for a missing key, so an absent total_fee is sent as "0".
			map.put("total_fee", (data.getInt("total_fee") + ""));
			
			httpUtil.doHttp(1, false,  "http://api.example/service_v/v1/recharge", map, true, true, whichRequest, null);
		}

		else if (type == PayType.SERVICE)
		{
			final Map<String, String> map = new HashMap<String, String>();
			map.put("type", "1");
			map.put("orderId", data.getString("orderId") + "");
			// The password is hashed with Md5Util before it goes into the request, so the typed
			// text is not sent.
			map.put("pwd", Md5Util.md5("" + data.getString("pwd")) + "");
			map.put("tip", data.getInt("tip") + "");
			
			httpUtil.doHttp(1, false,  "http://api.example/service_v/v1/pay", map, true, true, whichRequest, null);
		}
		
		else if (type == PayType.AUTH)
		{
			final Map<String, String> map = new HashMap<String, String>();
			map.put("type", "1");
			
			httpUtil.doHttp(1, false,  "http://api.example/service_v/v1/notRemainderBail", map, true, true, whichRequest, null);
		}

		else if (type == PayType.PREPAY)
		{
			final Map<String, String> map = new HashMap<String, String>();
			map.put("type", "1");
			map.put("orderId", data.getString("orderId"));
			map.put("prePayMoney", data.getInt("total_fee") + "");
			
			httpUtil.doHttp(1, false,  "http://api.example/service_v/v1/prePay", map, true, true, whichRequest, null);
		}
	}
	
	/**
	 * <属性: 异步回调>
	 * @see #onResult(int, boolean, String, Throwable, boolean, Serializable)
	 */
	@Override
	public void onResult(final int whichRequest, final boolean isSuccess,
			final String content, final Throwable error, final boolean cancelled, final Serializable extra)
	{
		// The base class sees every reply first; the parsing below runs only for request id 1.
		super.onResult(whichRequest, isSuccess, content, error, cancelled, extra);
		
		AppLogger.logInfo("Content", "" + content);

		try
		{
			if (whichRequest == 1)
			{
				final JSONObject oldJson = new JSONObject(content);
				final JSONObject metaJson = oldJson.optJSONObject("_meta");
				final JSONObject records = oldJson.optJSONObject("records");
				// A missing succflag gives -1, which matches no branch. A missing records object
				// throws here, and the catch then reports a failed finish.
				final int code = records.optInt("succflag", -1);
				
				// checkLogin decides from the code whether to go on; when it returns false, no
				// branch below runs.
				if (StringUtil.getInstance().checkLogin(activity, code, null))
				{
					if (code == 0) // 成功, 走支付流程
					{
						final String alipayInfo = StringUtil.getInstance().getStringOr(records.optString("data"), null);
						
						if (alipayInfo != null)
						{
							/* 解密支付信息 */
							final String des = DesCryptoHelper.decrypt(activity, alipayInfo.trim());
							AppLogger.logInfo("Content", "des:" + des);
							// The out_trade_no from the decrypted parameters is stored in payData
							// before Alipay is started.
							payData = (String) parseParams(des).get("out_trade_no");
							
							// Alipay is launched only with a non-empty decrypted string.
							if (des != null && des.length() > 0)
								requestPay(des, extra);
						}
					}
					
					else if (code == 15)
					{
						remainderCount = records.optInt("remainderCnt", 0);
						
						if (activity instanceof NetworkActivity)
							((NetworkActivity) activity).showToastText(activity.getString(R.string.remainder_ok,
									remainderCount + ""));
						
						// Each balance code ends the flow here with payType 5, and its own result
						// value: 7 for code 15, 9 for code 46 and 10 for code 47.
						onPayResult(((Integer) extra), 5,
								7, this.extra);
					}

					else if (code == 46)
					{
						if (activity instanceof NetworkActivity)
							((NetworkActivity) activity).showToast(R.string.remainder_access);
						
						onPayResult(((Integer) extra), 5,
								9, this.extra);
					}
					
					else if (code == 47)
					{
						if (activity instanceof NetworkActivity)
							((NetworkActivity) activity).showToast(R.string.remainder_empty);
						
						onPayResult(((Integer) extra), 5,
								10, this.extra);
					}
				}
			}
		}
		
		catch (Exception e)
		{
			// Any failure in parsing, decrypting or casting ends here and is reported as an
			// unsuccessful finish with payType 5.
			e.printStackTrace();
			
			if (callback != null)
				callback.onPayFinished(((Integer) extra), 5, false, this.extra);
		}
	}
}
