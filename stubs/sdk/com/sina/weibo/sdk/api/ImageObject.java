// Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk): only the members the app uses.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {

	public byte[] imageData;
	public String imagePath;

	public ImageObject() {
	}

	/** Keeps the image as JPEG bytes. */
	public final void setImageObject(Bitmap bitmap) {
		imageData = compress(bitmap, Bitmap.CompressFormat.JPEG);
	}

	@Override
	public int getObjType() {
		return 2;
	}
}
