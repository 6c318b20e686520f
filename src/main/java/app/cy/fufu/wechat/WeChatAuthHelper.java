package app.cy.fufu.wechat;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatAuthHelper {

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
		// The state value is sent back with the auth response.
		req.scope = "snsapi_userinfo";
		req.state = "fufu";
		api.sendReq(req);
		return true;
	}
}
