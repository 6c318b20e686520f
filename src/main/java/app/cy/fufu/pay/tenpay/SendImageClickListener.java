/*
 * Answers a WeChat get-message request with an image. It decodes a bundled bitmap, sets it as the
 * message body with a 150x150 thumbnail, sends the response under the activity's transaction and
 * closes the activity.
 */
package app.cy.fufu.pay.tenpay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.cy.fufu.R;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class SendImageClickListener implements View.OnClickListener
{
	final GetFromWXActivity activity;
	
	SendImageClickListener(final GetFromWXActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.send_img);
		
		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// The thumbnail is scaled before the next line recycles the full bitmap, because a
		// recycled bitmap can no longer be drawn from.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = ThumbUtil.compressThumb(thumbBmp, true);

		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		// Using the activity's transaction ties this response to the request being answered.
		resp.transaction = activity.getTransaction();
		resp.message = msg;
		activity.api.sendResp(resp);
		activity.finish();
	}
}
