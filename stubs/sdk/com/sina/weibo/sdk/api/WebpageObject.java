// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

	/** The text posted with the link. */
	public String defaultText;

	public WebpageObject() {
	}

	@Override
	public int getObjType() {
		return 5;
	}
}
