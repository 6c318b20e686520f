/*
 * Turns Weibo SDK results into listener status codes: 1 on cancel, 0 on completion after saving
 * the returned access token, and 3 on an SDK exception after printing its stack trace.
 */
package app.cy.fufu.share;

import android.os.Bundle;

import app.cy.fufu.share.weibo.WeiboTokenStore;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.Serializable;

class WeiboShareCallback implements WeiboAuthListener {

	final WeiboShare owner;

	/**
	 * type holds the request code and scene holds the share type, as sendWebpage passes them, and
	 * notifyListener takes them in that same order.
	 */
	final int type;
	final int scene;
	final Serializable data;

	WeiboShareCallback(WeiboShare owner, int type, int scene, Serializable data) {
		this.owner = owner;
		this.type = type;
		this.scene = scene;
		this.data = data;
	}

	@Override
	public void onCancel() {

		owner.notifyListener(type, scene, 1, data);

	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
		WeiboTokenStore.saveToken(owner.activity.getApplicationContext(), token);

		owner.notifyListener(type, scene, 0, data);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		e.printStackTrace();

		owner.notifyListener(type, scene, 3, data);
	}

}
