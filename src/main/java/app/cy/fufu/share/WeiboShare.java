/*
 * Shares a link to Weibo as a multi-message holding a picture and a webpage card. share validates
 * the bundle and builds the title and description. It then either sends at once with the app icon
 * as the picture or downloads the bundle's "imageUrl" first. In the download case
 * ImageDownloadCallback calls sendWebpage when the download finishes or fails. sendWebpage
 * attaches any stored access token, and WeiboShareCallback saves a returned token and reports the
 * outcome.
 */
package app.cy.fufu.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import app.cy.fufu.R;
import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.display.ImageLoader;
import app.cy.fufu.download.DownloadManager;
import app.cy.fufu.download.DownloadRequest;
import app.cy.fufu.share.weibo.WeiboTokenStore;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;

import java.io.Serializable;

public class WeiboShare extends AbstractShareAction {

	private IWeiboShareAPI weiboApi = null;

	public WeiboShare(BaseActivity activity) {
		super(activity);
		weiboApi = WeiboShareSDK.createWeiboAPI(this.activity, "YOUR_WEIBO_APP_KEY");
		// Registration happens once per instance, before any share sends through weiboApi.
		weiboApi.registerApp();

	}

	@Override
	public int getShareType() {
		return 3;
	}

	private ImageObject buildImageObject(Bitmap bitmap) {
		ImageObject imageObject = new ImageObject();
		// A null bitmap, from a share with no image, a failed download or a failed decode, is
		// replaced by the app icon.
		if (null == bitmap) {
			bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon);
		}
		imageObject.setImageObject(bitmap);
		return imageObject;
	}

	private WebpageObject buildWebpageObject(String shareTitle, String shareLink, String shareContent) {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID per call identifies the webpage card; its thumbnail is the app icon
		// whatever picture was downloaded.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = shareTitle;
		mediaObject.description = shareContent;
		Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon);
		mediaObject.setThumbImage(bmp);
		mediaObject.actionUrl = shareLink;
		mediaObject.defaultText = activity.getString(R.string.share_default_page_title);
		return mediaObject;
	}

	/**
	 * Package-private so ImageDownloadCallback can send once the image is ready. requestCode and
	 * type go to WeiboShareCallback, whose constructor names them type and scene, so they reach
	 * notifyListener in their original order.
	 */
	final void sendWebpage(int requestCode, String shareTitle, String shareLink,
			String shareContent, int type, Serializable data, Bitmap bitmap) {

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.imageObject = buildImageObject(bitmap);
		weiboMessage.mediaObject = buildWebpageObject(shareTitle, shareLink, shareContent);
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		AuthInfo authInfo = new AuthInfo(this.activity, "YOUR_WEIBO_APP_KEY", "http://redirect.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

		Oauth2AccessToken accessToken = WeiboTokenStore.loadToken(this.activity
				.getApplicationContext());

		// With no stored token an empty string is passed along with authInfo.
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}

		WeiboShareCallback weiboShareCallback = new WeiboShareCallback(this, requestCode, type,
				data);

		weiboApi.sendRequest(this.activity, request, authInfo, token, weiboShareCallback);

	}

	@Override
	public void share(int requestCode, Bundle bundle, int type, Serializable data) {

		final String shareUrl = bundle.getString("url");
		ImageLoader.init();
		final String shareImageUrl = bundle.getString("imageUrl");

		// Same gate as WeChatShare: a missing URL or a type other than 1 reports status 4 and
		// sends nothing.
		if (null == shareUrl || type != 1) {
			// 链接为空或非主动分享
			notifyListener(requestCode, type, 4, data);
		} else {

			String title = bundle.getString("title");
			if (null == title) {
				title = "";
			}

			String desc = bundle.getString("desc");
			if (null == desc) {
				desc = "";
			}

			final boolean isService = bundle.getBoolean("fromService", false);

			// For "fromService" shares the title is rebuilt from a string resource with the "nick"
			// value, empty if absent, and the original title.
			if (isService) {
				String name = bundle.getString("nick", "");
				title = activity.getString(R.string.open_activity_weibo_share_title, name, title);
			}

			// Final copies for the download callback. With an image the post is sent from
			// ImageDownloadCallback.onFinish.
			final String shareTitle = title;
			final String shareDesc = desc;

			// 下载分享微博的图片; without an image (a demand, a service without posters) the app icon is used
			if (shareImageUrl == null) {
				sendWebpage(requestCode, shareTitle, shareUrl, shareDesc, type, data, null);
			} else {
				DownloadManager.getInstance(activity).download(
						new DownloadRequest(Uri.parse(shareImageUrl)),
						new ImageDownloadCallback(this, requestCode, shareUrl, shareTitle, shareDesc,
								type, data));
			}
		}
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.share_action_weibo);
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_share_weibo;
	}

}
