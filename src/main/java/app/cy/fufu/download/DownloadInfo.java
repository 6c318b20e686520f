package app.cy.fufu.download;

/**
 * State of one download, handed to its {@link DownloadListener}.
 */
public class DownloadInfo {

	/** Bytes written so far */
	public long downloadedSize;

	/** Length the server announced, -1 if it sent none */
	public long totalSize = -1;

	/** The file being written */
	public String filePath;

	public String getFilePath() {
		return filePath;
	}
}
