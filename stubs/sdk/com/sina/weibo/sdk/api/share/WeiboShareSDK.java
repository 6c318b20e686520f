// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
// There is no Weibo client or server behind it: the share API accepts and keeps the request the
// app builds, with its auth info, token and listener (getLastRequest & co., for a host or test to
// inspect or to answer through the listener), and returns true.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

	private static volatile BaseRequest lastRequest;
	private static volatile AuthInfo lastAuthInfo;
	private static volatile String lastToken;
	private static volatile WeiboAuthListener lastListener;

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new StandInShareAPI(appKey);
	}

	public static BaseRequest getLastRequest() {
		return lastRequest;
	}

	public static AuthInfo getLastAuthInfo() {
		return lastAuthInfo;
	}

	public static String getLastToken() {
		return lastToken;
	}

	/** The listener of the last request: a host answers the auth through it. */
	public static WeiboAuthListener getLastListener() {
		return lastListener;
	}

	private static final class StandInShareAPI implements IWeiboShareAPI {
		private final String appKey;
		private boolean registered = false;

		StandInShareAPI(String appKey) {
			this.appKey = appKey;
		}

		@Override
		public boolean registerApp() {
			registered = appKey != null && appKey.length() > 0;
			return registered;
		}

		@Override
		public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
				WeiboAuthListener listener) {
			if (!registered || request == null) {
				return false;
			}
			lastRequest = request;
			lastAuthInfo = authInfo;
			lastToken = token;
			lastListener = listener;
			return true;
		}
	}
}
