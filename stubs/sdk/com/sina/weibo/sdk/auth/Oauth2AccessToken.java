// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String uid = "";
	private String token = "";
	private String refreshToken = "";
	/** When the token expires, in ms since the epoch. */
	private long expiresTime = 0;

	public Oauth2AccessToken() {
	}

	/** Reads an auth answer; expires_in is in seconds from now. */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		if (values == null) {
			return null;
		}
		Oauth2AccessToken t = new Oauth2AccessToken();
		t.setUid(getString(values, "uid"));
		t.setToken(getString(values, "access_token"));
		t.setRefreshToken(getString(values, "refresh_token"));
		String expiresIn = getString(values, "expires_in");
		if (!TextUtils.isEmpty(expiresIn)) {
			try {
				t.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
			} catch (NumberFormatException e) {
				t.setExpiresTime(0);
			}
		}
		return t;
	}

	private static String getString(Bundle b, String key) {
		Object v = b.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	/** True while the token is set and not yet expired. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
