/*
 * Forwards download events to a DownloadProgressDialog: progress and failure update its progress
 * text, and on finish the file is renamed to a timestamp-named .apk in the same folder and handed
 * to AppFiles for installation.
 */
package app.cy.fufu.dialog;

import app.cy.fufu.R;
import app.cy.fufu.download.DownloadInfo;
import app.cy.fufu.download.DownloadListener;
import app.dravonia.utils.AppFiles;

import java.io.File;
import java.io.IOException;

//Download Event
class DownloadProgressListener implements DownloadListener {

    final DownloadProgressDialog dialog;

    DownloadProgressListener(DownloadProgressDialog dialog) {
        super();
        this.dialog = dialog;
    }

    //process
    public void onProgress(DownloadInfo info) {
        // The dialog's formatProgress builds the text from the downloaded and total sizes.
        this.dialog.progressText.setText("您已下載 " + this.dialog.formatProgress(info.downloadedSize, info.totalSize));
    }


    //结束
    public void onFinish(DownloadInfo info) {
        String message = this.dialog.activity.getResources().getString(R.string.download_complete);
        this.dialog.progressText.setText(message);
        File downloaded = new File(info.filePath);
        // The name comes from the current time in milliseconds, for example 1700000000000.apk,
        // next to the downloaded file.
        File apkFile = new File(downloaded.getParent(), System.currentTimeMillis() + ".apk");
        downloaded.renameTo(apkFile);
        AppFiles.getInstance(this.dialog.activity).installApk(apkFile);
    }

    //失败
    public void onFailure(IOException error) {
        this.dialog.progressText.setText(this.dialog.activity.getResources().getString(R.string.network_error));
    }

}
