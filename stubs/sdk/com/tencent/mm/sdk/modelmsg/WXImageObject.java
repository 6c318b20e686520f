// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): only the members the app uses.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public byte[] imageData;
	public String imagePath;

	public WXImageObject() {
	}

	/** Keeps the bitmap as PNG bytes. */
	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		imageData = out.toByteArray();
	}

	@Override
	public void serialize(Bundle bundle) {
		bundle.putByteArray("_wximageobject_imageData", imageData);
		bundle.putString("_wximageobject_imagePath", imagePath);
	}

	@Override
	public void unserialize(Bundle bundle) {
		imageData = bundle.getByteArray("_wximageobject_imageData");
		imagePath = bundle.getString("_wximageobject_imagePath");
	}

	@Override
	public int type() {
		return TYPE_IMAGE;
	}

	@Override
	public boolean checkArgs() {
		return (imageData != null && imageData.length > 0) || (imagePath != null && imagePath.length() > 0);
	}
}
