// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): the IWXAPI that
// WXAPIFactory hands out. There is no WeChat app behind it: it plays the installed app, accepts
// and keeps every request and response the app sends (lastRequest / lastResponse, for a host or
// test to inspect) and returns true. Answers come back the way WeChat sends them: as an intent to
// the app's wxapi activity whose extras are a BaseReq/BaseResp toBundle(), read by handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class StandInWXAPI implements IWXAPI {

	private static volatile BaseReq lastRequest;
	private static volatile BaseResp lastResponse;
	private static volatile String registeredAppId;

	private final Context context;
	private final String appId;
	private boolean detached = false;

	StandInWXAPI(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	/** The last request an app's IWXAPI sent (share, auth, ...), or null. */
	public static BaseReq getLastRequest() {
		return lastRequest;
	}

	/** The last response an app's IWXAPI sent back to WeChat, or null. */
	public static BaseResp getLastResponse() {
		return lastResponse;
	}

	/** The app id last registered, or null. */
	public static String getRegisteredAppId() {
		return registeredAppId;
	}

	/** Test/host helper: the intent that delivers an answer to the app's wxapi activity. */
	public static Intent answerIntent(Context context, Class<?> entryActivity, BaseResp resp) {
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		return new Intent(context, entryActivity).putExtras(bundle);
	}

	@Override
	public boolean registerApp(String appId) {
		if (detached) {
			return false;
		}
		registeredAppId = appId != null ? appId : this.appId;
		return true;
	}

	@Override
	public void unregisterApp() {
		registeredAppId = null;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null || intent.getExtras() == null) {
			return false;
		}
		Bundle bundle = intent.getExtras();
		if (!bundle.containsKey("_wxapi_command_type")) {
			return false;
		}
		switch (bundle.getInt("_wxapi_command_type", ConstantsAPI.COMMAND_UNKNOWN)) {
		case ConstantsAPI.COMMAND_SENDAUTH:
			handler.onResp(new SendAuth.Resp(bundle));
			return true;
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
			handler.onResp(new SendMessageToWX.Resp(bundle));
			return true;
		case ConstantsAPI.COMMAND_PAY_BY_WX:
			handler.onResp(new PayResp(bundle));
			return true;
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			handler.onReq(new GetMessageFromWX.Req(bundle));
			return true;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			handler.onReq(new ShowMessageFromWX.Req(bundle));
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean isWXAppInstalled() {
		return !detached;
	}

	@Override
	public boolean openWXApp() {
		return !detached;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (detached || req == null || !req.checkArgs()) {
			return false;
		}
		lastRequest = req;
		return true;
	}

	@Override
	public boolean sendResp(BaseResp resp) {
		if (detached || resp == null || !resp.checkArgs()) {
			return false;
		}
		lastResponse = resp;
		return true;
	}

	@Override
	public void detach() {
		detached = true;
	}
}
