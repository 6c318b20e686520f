package app.cy.fufu.wechat;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

import app.dravonia.utils.PropertyStore;

public class WeChatAuthHelper {

	/** The PropertyStore key of the state sent with the last auth request. */
	public static final String STATE_KEY = "app.cy.fufu.wechat.WeChatAuthHelper.state";

	private IWXAPI createApi(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		return api;
	}

	/**
	 * Returns false when WeChat is absent. True means only that the request was sent, not that
	 * login succeeded.
	 */
	public boolean login(Context context) {
		IWXAPI api = createApi(context);
		if (!api.isWXAppInstalled())
			return false;
		
		api.openWXApp();
		SendAuth.Req req = new SendAuth.Req();
		// The state value is sent back with the auth response; it is new for each request and kept so
		// that WXEntryActivity binds only an answer carrying it.
		req.scope = "snsapi_userinfo";
		req.state = UUID.randomUUID().toString();
		PropertyStore.getInstance(context).putString2(STATE_KEY, req.state);
		api.sendReq(req);
		return true;
	}
}
