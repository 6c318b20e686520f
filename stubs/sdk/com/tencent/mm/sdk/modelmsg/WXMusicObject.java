// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): only the members the app uses.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXMusicObject implements WXMediaMessage.IMediaObject {

	public String musicUrl;

	public WXMusicObject() {
	}

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("_wxmusicobject_musicUrl", musicUrl);
	}

	@Override
	public void unserialize(Bundle bundle) {
		musicUrl = bundle.getString("_wxmusicobject_musicUrl");
	}

	@Override
	public int type() {
		return TYPE_MUSIC;
	}

	@Override
	public boolean checkArgs() {
		return musicUrl != null && musicUrl.length() > 0;
	}
}
