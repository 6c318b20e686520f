/*
 * Screen that shows a bottom photo-picker dialog as soon as it is created, then passes a camera or
 * gallery result through the system crop activity. Camera results (code 100) and gallery results
 * (code 200) go to cropImage, which asks for the crop with code 300. The crop result becomes this
 * activity's result, and the dialog is dismissed. imageFile is saved in the instance bundle, so a
 * camera result can still find it after the activity is recreated.
 */
package app.cy.fufu.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Window;

import app.cy.fufu.activity.BaseActivity;
import app.cy.fufu.activity.publish.PhotoPickListener;
import app.cy.fufu.activity.publish.PhotoPickerDialog;
import app.dravonia.utils.ToastUtil;
import app.dravonia.utils.AppFiles;

import java.io.File;

public class SelectGroupImageActivity extends BaseActivity {

	PhotoPickerDialog imageDialog;
	private PhotoPickListener pickListener;
	private ImageDialogDismissListener dialogListener;
	String tempDirPath = Environment.getExternalStorageDirectory() + "/app.cy.fufu/temp/";
	File imageFile;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the path is saved; onCreate rebuilds the File from it.
		if (imageFile != null) {
			outState.putString("imageFile", imageFile.getPath());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
			imageFile = new File(savedInstanceState.getString("imageFile"));
		}

		// These steps must run in this order: the dialog is built, then its pick, cancel and
		// dismiss listeners are attached, then it is shown.
		registerCrashHandler();
		initApplication();
		releaseCrash();
	}

	private void registerCrashHandler() {
		imageDialog = new PhotoPickerDialog(this, 2131230800);
		Window window = imageDialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		// Bottom gravity pins the dialog to the bottom edge of the screen.
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(lp);//设置弹窗位置
		imageDialog.setCanceledOnTouchOutside(true);
		pickListener = new ImagePickCallback(this);
		dialogListener = new ImageDialogDismissListener(this);
	}

	private void initApplication() {
		imageDialog.setListener(this.pickListener);
		imageDialog.setOnCancelListener(this.dialogListener);
		imageDialog.setOnDismissListener(this.dialogListener);
	}

	private void releaseCrash() {
		this.imageDialog.show();
	}

    private void finishWithResult(Intent data) {
    	// The code is 0 with no data and 1 when the crop returned data, because the second
    	// setResult replaces the first.
    	this.setResult(0, data);
    	if (data != null)
    		this.setResult(1, data);
		// Only the dialog is dismissed here; this method does not call finish.
		imageDialog.dismiss();
    }

	/**
	 * 100 and 200 feed the crop step, and 300 finishes. Any other result
	 * is ignored.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// photo taken into imageFile
		case 100:
			if(RESULT_OK == resultCode){            
				// AppFiles.contentUri builds the Uri from the stored imageFile that the camera
				// wrote to.
				Uri uri = AppFiles.contentUri(this, imageFile);
				this.cropImage(uri);
			}	
			break;
		// image picked from the gallery
		case 200:
			if(RESULT_OK == resultCode){            
				this.cropImage(data.getData());
			}
			break;
		// cropped image
		case 300:
			 if(RESULT_OK == resultCode){
				 this.finishWithResult(data);
			 }
			break;
		}
	}
    
    private void cropImage(Uri uri) {
		try
		{
			// 截图
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			// The read grant lets the crop activity open the content Uri.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 280);
			intent.putExtra("outputY", 320);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true); 
			// return-data asks the crop activity to put the cropped image in its result Intent,
			// which finishWithResult then passes on.
			intent.putExtra("return-data", true);
			// Request code 300 sends the crop result back to the last case of onActivityResult.
			startActivityForResult(intent, 300);
		}catch(Exception e){
			// If no activity handles the crop action, startActivityForResult throws; the error is
			// caught and reported with a toast.
			ToastUtil.getInstance().showToast(this.getApplicationContext(), "fail to request image clip");
			e.printStackTrace();
		}
    }
}
