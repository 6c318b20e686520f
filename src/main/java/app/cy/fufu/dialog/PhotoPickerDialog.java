/*
 * A dialog offering camera capture, gallery pick or cancel. onCreate inflates the layout,
 * stretches the dimmed background to the screen size and routes all four clickable areas to
 * onClick. When a ConfirmCallback is set, the camera and gallery items only call it. Without one,
 * they start the camera with request code 100 or the gallery picker with request code 200 on the
 * owning activity, then dismiss. The camera path also records the target file's file Uri in the
 * static photoUri.
 */
package app.cy.fufu.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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

public class PhotoPickerDialog extends AlertDialog implements
		android.view.View.OnClickListener {

	LinearLayout backgroundLayout;

	LinearLayout cameraLayout;

	LinearLayout albumLayout;

	LinearLayout cancelLayout;

	Activity activity;
	private int screenWidth;
	private int screenHeight;
	private ConfirmCallback listener;

	/**
	 * Shared by all instances; each camera request overwrites it with the newest target file.
	 */
	public static Uri photoUri;

	public PhotoPickerDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm:
				if (listener != null) {
					listener.onConfirm();
				} else {
					
					// Photos go into the DCIM/Camera folder of external storage, and mkdirs
					// creates that folder when it is missing.
					File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
					file.mkdirs();
					// The file is named after the current time in milliseconds plus .jpg, so each
					// capture gets a new name.
					File tmpFile = new File(file, System.currentTimeMillis() + ".jpg");
					photoUri = Uri.fromFile(tmpFile);
					Intent intentFromCapture = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
							AppFiles.contentUri(activity, tmpFile));
					
					// Request code 100 separates this result from the gallery pick's 200 when the
					// result comes back to the activity.
					activity.startActivityForResult(intentFromCapture, 100);
					dismiss();
				}
				break;
			case R.id.cancel:
				if( listener != null ){
					listener.onCancel();
				} else {
		            try
		            {
		                Intent intent;
		                // If no activity handles the pick action, startActivityForResult throws
		                // and a toast is shown instead; the dialog is dismissed in either case.
		                intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		                activity.startActivityForResult(intent, 200);
		            } catch (Exception e)
		            {
		                Toast.makeText(activity, "没有找到系统相册！", Toast.LENGTH_SHORT).show();
		            }
		            dismiss();
				}
				break;
			// Tapping the dimmed background or the cancel row only closes the dialog.
			case R.id.backgroundLayout:
			case R.id.cancelLayout:
				dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_photo_picker);
		getWindowSize();

		this.backgroundLayout = (LinearLayout) this
				.findViewById(R.id.backgroundLayout);
		this.cameraLayout = (LinearLayout) this.findViewById(R.id.confirm);
		this.albumLayout = (LinearLayout) this.findViewById(R.id.cancel);
		this.cancelLayout = (LinearLayout) this
				.findViewById(R.id.cancelLayout);

		// The background layout is sized in pixels to the full display.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth, screenHeight);
		this.backgroundLayout.setLayoutParams(params);

		// Alpha 50 of 255 leaves the background about 20% opaque.
		this.backgroundLayout.getBackground().setAlpha(50);
		this.backgroundLayout.setOnClickListener(this);

		this.cameraLayout.setOnClickListener(this);
		this.albumLayout.setOnClickListener(this);
		this.cancelLayout.setOnClickListener(this);
	}

	private void getWindowSize() {
		DisplayMetrics displayMetrics = activity.getResources()
				.getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}
}
