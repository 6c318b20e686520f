/*
 * Answers a WeChat get-message request with a music message. It sends a fixed URL, title and
 * description plus a thumbnail compressed from a bundled image, under the activity's transaction,
 * and then closes the activity.
 */
package app.cy.fufu.pay.tenpay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.cy.fufu.R;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;

class SendMusicClickListener implements View.OnClickListener
{
	final GetFromWXActivity activity;
	
	SendMusicClickListener(final GetFromWXActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		WXMusicObject music = new WXMusicObject();
		music.musicUrl = "http://www.baidu.com";

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = music;
		msg.title = "Music Title";
		msg.description = "Music Album";
		Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.send_music_thumb);

		// The decoded bitmap goes to ThumbUtil.compressThumb without first being scaled, unlike in
		// the image listener.
		msg.thumbData = ThumbUtil.compressThumb(thumb, true);

		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		resp.transaction = activity.getTransaction();
		resp.message = msg;
		activity.api.sendResp(resp);
		// The activity closes right after the response is handed to api.sendResp.
		activity.finish();
	}
}
