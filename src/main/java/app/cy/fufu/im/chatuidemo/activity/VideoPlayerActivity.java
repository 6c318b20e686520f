package app.cy.fufu.im.chatuidemo.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import app.cy.fufu.R;

import java.io.File;

/**
 * Plays a chat video: the local file ("localpath") when it is here, else the remote one
 * ("remotepath").
 */
public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        String local = getIntent().getStringExtra("localpath");
        String remote = getIntent().getStringExtra("remotepath");
        Uri uri = null;
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            uri = Uri.fromFile(new File(local));
        } else if (!TextUtils.isEmpty(remote)) {
            uri = Uri.parse(remote);
        }
        if (uri == null) {
            Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        video.setMediaController(new MediaController(this));
        video.setVideoURI(uri);
        video.start();
    }
}
