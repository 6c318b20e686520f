package app.cy.fufu.download;

import java.io.IOException;

/**
 * Hears one download of {@link DownloadManager}. Every call comes on the main thread.
 */
public interface DownloadListener {

	/** The server answered; totalSize is known if it sent a length (else -1). */
	default void onStart(DownloadInfo info) {
	}

	/** More bytes were written; downloadedSize has grown. */
	default void onProgress(DownloadInfo info) {
	}

	/** The whole file is at filePath. Not called when the download fails. */
	void onFinish(DownloadInfo info);

	/** The download failed; nothing more comes and no part of the file is left behind. */
	void onFailure(IOException error);
}
