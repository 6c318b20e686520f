// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): only the members the app uses.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** WeChat asks the app for content; the app answers with a message. */
public final class GetMessageFromWX {

	private GetMessageFromWX() {
	}

	public static class Req extends BaseReq {
		public String username;
		public String lang;
		public String country;

		public Req() {
		}

		public Req(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("_wxapi_getmessage_req_lang", lang);
			bundle.putString("_wxapi_getmessage_req_country", country);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			lang = bundle.getString("_wxapi_getmessage_req_lang");
			country = bundle.getString("_wxapi_getmessage_req_country");
		}
	}

	public static class Resp extends BaseResp {
		public WXMediaMessage message;

		public Resp() {
		}

		public Resp(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			if (message != null) {
				bundle.putAll(WXMediaMessage.Builder.toBundle(message));
			}
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			message = WXMediaMessage.Builder.fromBundle(bundle);
		}

		@Override
		public boolean checkArgs() {
			return message != null && (message.mediaObject == null || message.mediaObject.checkArgs());
		}
	}
}
