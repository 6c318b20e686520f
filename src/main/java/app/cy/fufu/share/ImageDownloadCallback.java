package app.cy.fufu.share;

import android.graphics.Bitmap;

import app.cy.fufu.download.DownloadInfo;
import app.cy.fufu.download.DownloadListener;
import app.dravonia.utils.BitmapCompressor;

import java.io.IOException;
import java.io.Serializable;

class ImageDownloadCallback implements DownloadListener {

	final WeiboShare owner;
	
	private int scene;
	private String url;
	private String title;
	private String description;
	private int shareMode;
	private Serializable data;
	

	/**
	 * "scene" carries the request code and "shareMode" carries the share type, and both are passed
	 * back to sendWebpage.
	 */
	public ImageDownloadCallback(WeiboShare owner, int scene, String url, String title,
			String description, int shareMode, Serializable data) {
		this.owner = owner;
		this.scene = scene;
		this.url = url;
		this.title = title;
		this.description = description;
		this.shareMode = shareMode;
		this.data = data;
	}

	@Override
	public void onStart(DownloadInfo info) {

	}

	@Override
	public void onFinish(DownloadInfo info) {
		// If decoding gives null, buildImageObject uses the app icon. onStart does nothing, so
		// this and onFailure are the only places that send.
		Bitmap bitmap = BitmapCompressor.getInstance().decodeFile(info.getFilePath());
		owner.sendWebpage(scene, title, url, description, shareMode, data, bitmap);
	}

	@Override
	public void onFailure(IOException error) {
		// Without the image the app icon is used, as for a share that has none.
		owner.sendWebpage(scene, title, url, description, shareMode, data, null);
	}
}
