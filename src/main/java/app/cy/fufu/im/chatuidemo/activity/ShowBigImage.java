package app.cy.fufu.im.chatuidemo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.cy.fufu.display.ImageLoader;

/**
 * A chat picture on the whole screen: the local copy ("uri") or the remote one ("remotepath").
 * A tap closes it.
 */
public class ShowBigImage extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(this);
        setContentView(image);
        Uri uri = getIntent().getParcelableExtra("uri");
        String remote = getIntent().getStringExtra("remotepath");
        if (uri != null) {
            image.setImageURI(uri);
        } else if (!TextUtils.isEmpty(remote)) {
            ImageLoader.getInstance().displayImage(remote, image);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
