// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

	public String transaction;

	public abstract int getType();
}
