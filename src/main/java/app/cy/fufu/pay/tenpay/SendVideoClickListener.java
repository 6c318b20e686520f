/*
 * Answers a WeChat get-message request with a video message that has a fixed URL, title and
 * description and no thumbnail, then closes the activity.
 */
package app.cy.fufu.pay.tenpay;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;

class SendVideoClickListener implements View.OnClickListener
{
	final GetFromWXActivity activity;
	
	SendVideoClickListener(final GetFromWXActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		WXVideoObject video = new WXVideoObject();
		video.videoUrl = "http://www.baidu.com";

		// The video object goes into the constructor here instead of being assigned to mediaObject
		// afterwards.
		WXMediaMessage msg = new WXMediaMessage(video);
		msg.title = "Video Title";
		msg.description = "Video Description";
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		resp.transaction = activity.getTransaction();
		resp.message = msg;
		activity.api.sendResp(resp);
		activity.finish();
	}
}
