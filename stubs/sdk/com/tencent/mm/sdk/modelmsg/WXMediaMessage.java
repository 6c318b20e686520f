// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): only the members the app uses.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {

	/** A shared object: web page, image, music, video or app data. */
	public interface IMediaObject {
		int TYPE_UNKNOWN = 0;
		int TYPE_TEXT = 1;
		int TYPE_IMAGE = 2;
		int TYPE_MUSIC = 3;
		int TYPE_VIDEO = 4;
		int TYPE_URL = 5;
		int TYPE_APPDATA = 7;

		void serialize(Bundle bundle);

		void unserialize(Bundle bundle);

		int type();

		boolean checkArgs();
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public int getType() {
		return mediaObject == null ? IMediaObject.TYPE_UNKNOWN : mediaObject.type();
	}

	/** Writes and reads a message in the form WeChat passes between apps. */
	public static class Builder {

		public static Bundle toBundle(WXMediaMessage msg) {
			Bundle bundle = new Bundle();
			bundle.putString("_wxobject_title", msg.title);
			bundle.putString("_wxobject_description", msg.description);
			bundle.putByteArray("_wxobject_thumbdata", msg.thumbData);
			if (msg.mediaObject != null) {
				bundle.putString("_wxobject_identifier_", msg.mediaObject.getClass().getName());
				msg.mediaObject.serialize(bundle);
			}
			return bundle;
		}

		public static WXMediaMessage fromBundle(Bundle bundle) {
			WXMediaMessage msg = new WXMediaMessage();
			msg.title = bundle.getString("_wxobject_title");
			msg.description = bundle.getString("_wxobject_description");
			msg.thumbData = bundle.getByteArray("_wxobject_thumbdata");
			String name = bundle.getString("_wxobject_identifier_");
			if (name != null) {
				try {
					msg.mediaObject = (IMediaObject) Class.forName(name).newInstance();
					msg.mediaObject.unserialize(bundle);
				} catch (Exception e) {
					msg.mediaObject = null;
				}
			}
			return msg;
		}
	}
}
