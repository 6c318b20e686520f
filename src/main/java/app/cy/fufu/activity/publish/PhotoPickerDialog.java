/*
 * Dialog offering camera capture, album pick or close over a dimmed full-screen mask. With a
 * PhotoPickListener set, the camera and album taps only notify it and leave the dialog open.
 * Without one, the dialog itself launches the system camera (request code 100) or the gallery
 * picker (request code 200) from the host activity, then dismisses.
 */
package app.cy.fufu.activity.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.cy.fufu.R;
import app.dravonia.utils.AppFiles;

import java.io.File;

/**
 * 弹出拍照，相册选择对话框
 */
public class PhotoPickerDialog extends AlertDialog implements
		View.OnClickListener {

	private int screenWidth;
	private int screenHeight;

	Activity activity;
	LinearLayout maskLayout;
	LinearLayout cameraLayout;
	LinearLayout albumLayout;
	LinearLayout closeLayout;

	private PhotoPickListener listener;
	/**
	 * Static, so the capture file's URI outlives this dialog, which is dismissed right after the
	 * camera starts; each camera launch overwrites it.
	 */
	public static Uri photoUri;

	public PhotoPickerDialog(Activity activity, int id) {
		super(activity, id);
		this.activity = activity;
	}

	public void setListener(PhotoPickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_photo_alert_ios7);
		// 获取屏幕宽高
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// 获取控件引用
		maskLayout = (LinearLayout) findViewById(R.id.mask_layout);
		cameraLayout = (LinearLayout) findViewById(R.id.camera_layout);
		albumLayout = (LinearLayout) findViewById(R.id.album_layout);
		closeLayout = (LinearLayout) findViewById(R.id.close_layout);

		// 背景层铺满屏幕并设置透明度
		LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(screenWidth, screenHeight);
		maskLayout.setLayoutParams(lay);

		Drawable drawable = maskLayout.getBackground();
		// 50 out of 255 is roughly 20% opacity; the mask layout needs a background drawable or
		// this throws NullPointerException.
		drawable.setAlpha(50);// 0~255

		maskLayout.setOnClickListener(this);
		// 监听控件被点击事件
		cameraLayout.setOnClickListener(this);
		albumLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the dimmed mask behaves like close.
		case R.id.mask_layout:
			dismiss();
			break;
		case R.id.camera_layout:
			if(listener!=null){
				listener.onCameraPick();
			}else {
				// 启动相机
				File pictureFileDir = new File(
						Environment.getExternalStorageDirectory(),
						Environment.DIRECTORY_DCIM + "/Camera");
				if (!pictureFileDir.exists()) {
					pictureFileDir.mkdirs();
				}
				// Millisecond timestamp names keep successive captures from overwriting each
				// other.
				File photoFile = new File(pictureFileDir, System
						.currentTimeMillis()
						+ ".jpg");
				photoUri = Uri.fromFile(photoFile);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, AppFiles.contentUri(activity, photoFile));
				activity.startActivityForResult(intent, 100);
				dismiss();
			}
			break;
		case R.id.album_layout:
			// 打开相册
			if(listener!=null){
				listener.onAlbumPick();
			}else {
				try {
					// If the picker can't start, for instance with no gallery app, a toast is
					// shown; the dialog still dismisses.
					Intent albumintent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					activity.startActivityForResult(albumintent, 200);
				} catch (Exception e) {
					Toast.makeText(activity, "没有找到系统相册！", Toast.LENGTH_SHORT)
							.show();
				}
				dismiss();
			}
			break;
		case R.id.close_layout:
			dismiss();
			break;
		}
	}

}
