// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): only the members the app uses.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXVideoObject implements WXMediaMessage.IMediaObject {

	public String videoUrl;

	public WXVideoObject() {
	}

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("_wxvideoobject_videoUrl", videoUrl);
	}

	@Override
	public void unserialize(Bundle bundle) {
		videoUrl = bundle.getString("_wxvideoobject_videoUrl");
	}

	@Override
	public int type() {
		return TYPE_VIDEO;
	}

	@Override
	public boolean checkArgs() {
		return videoUrl != null && videoUrl.length() > 0;
	}
}
