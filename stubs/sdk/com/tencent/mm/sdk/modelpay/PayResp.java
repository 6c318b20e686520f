// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): the pay result handed to the
// app's IWXAPIEventHandler. Billing stand-in: a delivered pay result always reads as cancelled
// (ERR_USER_CANCEL), whatever the delivering intent says; only a test's own call to
// setPaidForTest(true) makes it read as paid (ERR_OK).
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	private static volatile boolean paidForTest = false;

	public String prepayId;
	public String returnKey;
	public String extData;

	public PayResp() {
	}

	public PayResp(Bundle bundle) {
		fromBundle(bundle);
	}

	/** Test only: whether delivered pay results read as paid. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}

	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
		bundle.putString("_wxapi_payresp_prepayid", prepayId);
		bundle.putString("_wxapi_payresp_returnkey", returnKey);
		bundle.putString("_wxapi_payresp_extdata", extData);
	}

	@Override
	public void fromBundle(Bundle bundle) {
		super.fromBundle(bundle);
		prepayId = bundle.getString("_wxapi_payresp_prepayid");
		returnKey = bundle.getString("_wxapi_payresp_returnkey");
		extData = bundle.getString("_wxapi_payresp_extdata");
		// No payment is ever made here.
		if (paidForTest) {
			errCode = ErrCode.ERR_OK;
			errStr = null;
		} else {
			errCode = ErrCode.ERR_USER_CANCEL;
			errStr = "cancelled";
		}
	}
}
