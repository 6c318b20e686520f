/*
 * Answers a WeChat get-message request with a web page message that has a fixed URL, title and
 * description and no thumbnail, then closes the activity.
 */
package app.cy.fufu.pay.tenpay;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class SendWebpageClickListener implements View.OnClickListener
{
	final GetFromWXActivity activity;
	
	SendWebpageClickListener(final GetFromWXActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.baidu.com";
		// The web page object goes into the constructor here instead of being assigned to
		// mediaObject.
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "WebPage Title";
		msg.description = "WebPage Description";
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		resp.transaction = activity.getTransaction();
		resp.message = msg;
		activity.api.sendResp(resp);
		activity.finish();
	}
}
