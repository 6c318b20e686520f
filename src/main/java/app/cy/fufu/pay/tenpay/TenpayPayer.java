package app.cy.fufu.pay.tenpay;

import android.os.Bundle;

import app.cy.fufu.R;
import app.cy.fufu.activity.ActivityProvider;
import app.cy.fufu.activity.publish.NetworkActivity;
import app.cy.fufu.pay.PayUtil;
import app.cy.fufu.pay.tenpay.TenPay.TenPayInfo;
import app.dravonia.utils.AppLogger;
import app.dravonia.utils.DesCryptoHelper;
import app.dravonia.utils.Md5Util;
import app.dravonia.utils.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信支付跟逻辑层连接的辅助类: 同支付宝的接口, type=2 取微信预支付信息
 * @see PayUtil
 * @see TenPay
 */
public class TenpayPayer extends PayUtil
{
	/**
	 * <属性: 构造>
	 */
	public TenpayPayer(final ActivityProvider activity)
	{
		super(activity);
	}

	/**
	 * <属性: 开始支付>
	 * @see PayUtil#startPay(int, PayType, Bundle, Serializable)
	 */
	@Override
	public void startPay(final int whichRequest, final PayType type,
			final Bundle data, final Serializable extra)
	{
		this.extra = extra;

		final Map<String, String> map = new HashMap<String, String>();
		map.put("type", "2");
		String url = null;

		if (type == PayType.ENCHARGE)
		{
			map.put("total_fee", (data.getInt("total_fee") + ""));
			url = "http://api.example/service_v/v1/recharge";
		}
		else if (type == PayType.SERVICE)
		{
			map.put("orderId", data.getString("orderId") + "");
			map.put("pwd", Md5Util.md5("" + data.getString("pwd")) + "");
			map.put("tip", data.getInt("tip") + "");
			url = "http://api.example/service_v/v1/pay";
		}
		else if (type == PayType.AUTH)
			url = "http://api.example/service_v/v1/notRemainderBail";

		else if (type == PayType.PREPAY)
		{
			map.put("orderId", data.getString("orderId"));
			map.put("prePayMoney", data.getInt("total_fee") + "");
			url = "http://api.example/service_v/v1/prePay";
		}

		if (url != null)
			httpUtil.doHttp(1, false, url, map, true, true, whichRequest, null);
	}

	/**
	 * <属性: 异步回调>
	 * records.data 为加密的微信预支付信息(JSON)
	 * @see #onResult(int, boolean, String, Throwable, boolean, Serializable)
	 */
	@Override
	public void onResult(final int whichRequest, final boolean isSuccess,
			final String content, final Throwable error, final boolean cancelled, final Serializable extra)
	{
		super.onResult(whichRequest, isSuccess, content, error, cancelled, extra);
		AppLogger.logInfo("Content", "" + content);

		try
		{
			if (whichRequest != 1)
				return;

			final JSONObject records = new JSONObject(content).optJSONObject("records");
			final int code = records.optInt("succflag", -1);

			if (!StringUtil.getInstance().checkLogin(activity, code, null))
				return;

			if (code == 0) // 成功, 走支付流程
			{
				final String data = StringUtil.getInstance().getStringOr(records.optString("data"), null);

				if (data != null)
				{
					final JSONObject json = new JSONObject(DesCryptoHelper.decrypt(activity, data.trim()));
					final TenPayInfo payInfo = new TenPayInfo();
					payInfo.nonceStr = json.optString("noncestr", null);
					payInfo.partnerId = json.optString("partnerid", null);
					payInfo.packageValue = json.optString("packageValue", null);
					payInfo.prepayId = json.optString("prepayid", null);
					payInfo.sign = json.optString("sign", null);
					payInfo.timeStamp = json.optString("timestamp", null);

					final TenPay task = new TenPay();
					task.setCallback(this);
					task.startPay((Integer) extra, activity, payInfo, this.extra);
				}
			}
			else if (code == 15)
			{
				if (activity instanceof NetworkActivity)
					((NetworkActivity) activity).showToastText(activity.getString(R.string.remainder_ok,
							records.optInt("remainderCnt", 0) + ""));
				onPayResult((Integer) extra, 5, 7, this.extra);
			}
			else if (code == 46)
			{
				if (activity instanceof NetworkActivity)
					((NetworkActivity) activity).showToast(R.string.remainder_access);
				onPayResult((Integer) extra, 5, 9, this.extra);
			}
			else if (code == 47)
			{
				if (activity instanceof NetworkActivity)
					((NetworkActivity) activity).showToast(R.string.remainder_empty);
				onPayResult((Integer) extra, 5, 10, this.extra);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * <属性: 支付结果>
	 */
	@Override
	public void onPayResult(final int whichRequest, final int payType, final int result, final Serializable extra)
	{
		if (callback != null)
			callback.onPayResult(whichRequest, payType, result, extra);
	}

	/**
	 * <属性: 支付完成>
	 */
	@Override
	public void onPayFinished(int whichRequest, int payType, boolean isSuccess, Serializable extra) {}
}
