// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
package com.sina.weibo.sdk.api;

/** One post: an image and a media object (web page). */
public class WeiboMultiMessage {

	public ImageObject imageObject;
	public BaseMediaObject mediaObject;

	public WeiboMultiMessage() {
	}
}
