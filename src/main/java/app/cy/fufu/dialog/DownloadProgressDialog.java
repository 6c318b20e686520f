/*
 * Shows download progress as a percentage: startDownload sends the URL to the shared
 * DownloadManager together with a DownloadProgressListener, which writes into progressText and
 * installs the file when done. The views are found in onCreate, so the dialog should be shown
 * before startDownload, because the listener writes to progressText from the first progress event.
 */
package app.cy.fufu.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cy.fufu.R;
import app.cy.fufu.download.DownloadListener;
import app.cy.fufu.download.DownloadManager;
import app.cy.fufu.download.DownloadRequest;

import java.text.DecimalFormat;

public class DownloadProgressDialog extends AlertDialog {

    Activity activity;
    TextView progressText;
    View firstView;
    View secondView;
    private DownloadListener downloadListener = new DownloadProgressListener(this);
    private RelativeLayout progressLayout;

    public DownloadProgressDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    private void initViews() {
        progressText = (TextView) findViewById(R.id.progress_text);
        progressLayout = (RelativeLayout) findViewById(R.id.download_progress_area);
        firstView = findViewById(R.id.ad_close_button);
        secondView = findViewById(R.id.close_ad);
    }

    private void fixBackgroundAlpha() {
        // Makes the progress area's background fully transparent; the layout must give that area a
        // background.
        progressLayout.getBackground().setAlpha(0);
    }

    public String formatProgress(long downloaded, long total) {
        // Divides downloaded by total as doubles and formats with the pattern 0%, so 512 of 2048
        // gives 25%.
        return (new DecimalFormat("0%")).format((double) downloaded * 1.0D / (double) total);
    }

    public void startDownload(String url) {
        DownloadManager manager = DownloadManager.getInstance(this.activity);
        // The URL string is parsed into a Uri and wrapped in a DownloadRequest for the manager.
        DownloadRequest request = new DownloadRequest(Uri.parse(url));
        manager.download(request, this.downloadListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_progress_view);
        this.initViews();
        this.fixBackgroundAlpha();
    }
}
