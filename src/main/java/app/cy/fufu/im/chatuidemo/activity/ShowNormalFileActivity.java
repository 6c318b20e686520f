package app.cy.fufu.im.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.cy.fufu.R;

import com.easemob.chat.NormalFileMessageBody;
import com.easemob.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches a received chat file ("msgbody") that is not on this device yet into the app's files,
 * then opens it.
 */
public class ShowNormalFileActivity extends Activity {

    private ProgressBar progressBar;
    private NormalFileMessageBody body;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        body = getIntent().getParcelableExtra("msgbody");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(body == null ? "" : body.getFileName());
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(name);
        layout.addView(progressBar);
        setContentView(layout);
        if (body == null || body.getRemoteUrl() == null) {
            Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        File dir = getExternalFilesDir("files");
        if (dir == null) {
            dir = new File(getFilesDir(), "files");
        }
        dir.mkdirs();
        file = new File(dir, new File(body.getFileName()).getName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        boolean ok = false;
        try {
            InputStream in = new URL(body.getRemoteUrl()).openStream();
            OutputStream out = new FileOutputStream(file);
            try {
                long total = body.getFileSize();
                long done = 0;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                        }
                    });
                }
            } finally {
                in.close();
                out.close();
            }
            body.setLocalUrl(file.getAbsolutePath());
            ok = true;
        } catch (Exception e) {
            file.delete();
        }
        final boolean done = ok;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    FileUtils.openFile(file, ShowNormalFileActivity.this);
                } else {
                    Toast.makeText(ShowNormalFileActivity.this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }
}
