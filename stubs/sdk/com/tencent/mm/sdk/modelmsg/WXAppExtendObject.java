// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): only the members the app uses.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

	public String extInfo;
	public String filePath;
	public byte[] fileData;

	public WXAppExtendObject() {
	}

	@Override
	public void serialize(Bundle bundle) {
		bundle.putString("_wxappextendobject_extInfo", extInfo);
		bundle.putString("_wxappextendobject_filePath", filePath);
		bundle.putByteArray("_wxappextendobject_fileData", fileData);
	}

	@Override
	public void unserialize(Bundle bundle) {
		extInfo = bundle.getString("_wxappextendobject_extInfo");
		filePath = bundle.getString("_wxappextendobject_filePath");
		fileData = bundle.getByteArray("_wxappextendobject_fileData");
	}

	@Override
	public int type() {
		return TYPE_APPDATA;
	}

	@Override
	public boolean checkArgs() {
		return extInfo != null || filePath != null || fileData != null;
	}
}
