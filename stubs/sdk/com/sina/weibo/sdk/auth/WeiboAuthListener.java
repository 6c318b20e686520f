// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
	/** values: uid, access_token, refresh_token, expires_in (seconds). */
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
