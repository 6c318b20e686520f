// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

	/** A new random identifier. */
	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
