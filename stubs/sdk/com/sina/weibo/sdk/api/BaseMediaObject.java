// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** A shared object with its identity, title, text, link and thumbnail. */
public abstract class BaseMediaObject {

	public String actionUrl;
	public String identify;
	public String title;
	public String description;
	public byte[] thumbData;

	/** Keeps the thumbnail as JPEG bytes. */
	public final void setThumbImage(Bitmap bitmap) {
		thumbData = compress(bitmap, Bitmap.CompressFormat.JPEG);
	}

	static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(format, 85, out);
		return out.toByteArray();
	}

	public abstract int getObjType();
}
