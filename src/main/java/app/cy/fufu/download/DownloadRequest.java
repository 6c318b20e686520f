package app.cy.fufu.download;

import android.net.Uri;

/**
 * What {@link DownloadManager} fetches.
 */
public class DownloadRequest {

	final Uri uri;

	public DownloadRequest(Uri uri) {
		this.uri = uri;
	}
}
