// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): the pay request the app hands
// to IWXAPI.sendReq, carrying the prepay order the app's server signed. Only the members the app uses.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}

	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
		bundle.putString("_wxapi_payreq_appid", appId);
		bundle.putString("_wxapi_payreq_partnerid", partnerId);
		bundle.putString("_wxapi_payreq_prepayid", prepayId);
		bundle.putString("_wxapi_payreq_noncestr", nonceStr);
		bundle.putString("_wxapi_payreq_timestamp", timeStamp);
		bundle.putString("_wxapi_payreq_packagevalue", packageValue);
		bundle.putString("_wxapi_payreq_sign", sign);
		bundle.putString("_wxapi_payreq_extdata", extData);
	}

	@Override
	public void fromBundle(Bundle bundle) {
		super.fromBundle(bundle);
		appId = bundle.getString("_wxapi_payreq_appid");
		partnerId = bundle.getString("_wxapi_payreq_partnerid");
		prepayId = bundle.getString("_wxapi_payreq_prepayid");
		nonceStr = bundle.getString("_wxapi_payreq_noncestr");
		timeStamp = bundle.getString("_wxapi_payreq_timestamp");
		packageValue = bundle.getString("_wxapi_payreq_packagevalue");
		sign = bundle.getString("_wxapi_payreq_sign");
		extData = bundle.getString("_wxapi_payreq_extdata");
	}

	/** A pay request needs every field of the signed order. */
	@Override
	public boolean checkArgs() {
		return notEmpty(appId) && notEmpty(partnerId) && notEmpty(prepayId) && notEmpty(nonceStr)
				&& notEmpty(timeStamp) && notEmpty(packageValue) && notEmpty(sign);
	}

	private static boolean notEmpty(String value) {
		return value != null && value.length() > 0;
	}
}
