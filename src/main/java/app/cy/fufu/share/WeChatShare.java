/*
 * Shares a link to WeChat either as a chat message or on the timeline, chosen once in the
 * constructor. share first checks the bundle and the installed app. It reports status 4 for a
 * missing URL or a type other than 1, and status 5 when WeChat is not installed. Otherwise it
 * builds a webpage message with the app icon as thumbnail and hands it to the WeChat API.
 */
package app.cy.fufu.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.pay.tenpay.ThumbUtil;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;

public class WeChatShare extends AbstractShareAction {

	private IWXAPI api;

	private boolean timeline = true;

	public WeChatShare(BaseActivity activity, boolean timeline) {
		super(activity);

		this.timeline = timeline;

		api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
	}

	@Override
	public int getShareType() {
		// Matches ShareFactory's codes: create(activity, 2) passes timeline true and gets 2 back,
		// while create(activity, 1) gets 1.
		return timeline ? 2 : 1;
	}

	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to the type, so share's "webpage" gives
		// "webpage" followed by the millisecond digits; a null type gives the digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	@Override
	public void share(int requestCode, Bundle bundle, int type, Serializable data) {

		final String shareUrl = bundle.getString("url");

		// 链接为空或非主动分享
		if (null == shareUrl || type != 1) {

			notifyListener(requestCode, type, 4, data);

		} else if (!api.isWXAppInstalled()) {

			notifyListener(requestCode, type, 5, data);
		} else {

			String title = bundle.getString("title");

			if (null == title) {
				// A missing title or description becomes an empty string before it goes into the
				// message.
				title = "";
			}

			String desc = bundle.getString("desc");

			if (null == desc) {
				desc = "";
			}

			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = desc;
			Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon);
			byte[] thumbData = ThumbUtil.compressThumb(bmp, true);
			msg.thumbData = thumbData;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			// The timeline flag picks the timeline scene; otherwise the message goes to the chat
			// session scene.
			req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

			api.sendReq(req);
		}
	}

	@Override
	public String getTitle() {
		return timeline ? activity.getString(R.string.share_action_wechat_timeline) : activity
				.getString(R.string.share_action_wechat);
	}

	@Override
	public int getIconRes() {
		return timeline ? R.drawable.ic_share_wechat_timeline : R.drawable.ic_share_wechat;
	}

}
