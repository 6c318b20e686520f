// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): only the members the app uses.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Share a message to a WeChat chat (session) or to the moments (timeline). */
public class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;
		public static final int WXSceneFavorite = 2;

		public WXMediaMessage message;
		public int scene;

		public Req() {
		}

		public Req(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			if (message != null) {
				bundle.putAll(WXMediaMessage.Builder.toBundle(message));
			}
			bundle.putInt("_wxapi_sendmessagetowx_req_scene", scene);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			message = WXMediaMessage.Builder.fromBundle(bundle);
			scene = bundle.getInt("_wxapi_sendmessagetowx_req_scene");
		}

		@Override
		public boolean checkArgs() {
			return message != null && (message.mediaObject == null || message.mediaObject.checkArgs());
		}
	}

	public static class Resp extends BaseResp {
		public Resp() {
		}

		public Resp(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX;
		}
	}
}
