/*
 * Starts the image source the user picked: either the camera, writing into a new JPEG under
 * tempDirPath, or the gallery picker. The result returns to the activity with request code 100 for
 * the camera and 200 for the album.
 */
package app.cy.fufu.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.cy.fufu.activity.publish.PhotoPickListener;
import app.dravonia.utils.ToastUtil;
import app.dravonia.utils.AppFiles;

import java.io.File;

class ImagePickCallback implements PhotoPickListener {
    final SelectGroupImageActivity activity;

    ImagePickCallback(SelectGroupImageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCameraPick() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File dir = new File(this.activity.tempDirPath);
        if(!dir.exists()) {
            // Creates the whole directory chain so that the new file can be made inside it.
            dir.mkdirs();
        }

        // Named by the millisecond clock, so each capture gets its own file, and imageFile keeps
        // it for the result handler.
        this.activity.imageFile = new File(dir, System.currentTimeMillis() + ".jpg");

        try {
            this.activity.imageFile.createNewFile();
        } catch (Exception e) {
            ToastUtil.getInstance().showToast(this.activity.getApplicationContext(), e.getLocalizedMessage() + " image pick error");
            e.printStackTrace();
        }

        // The "output" extra is MediaStore.EXTRA_OUTPUT, which tells the camera where to write the
        // full-size image.
        intent.putExtra("output", AppFiles.contentUri(this.activity, this.activity.imageFile));
        this.activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onAlbumPick() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.activity.startActivityForResult(intent, 200);
    }
}
