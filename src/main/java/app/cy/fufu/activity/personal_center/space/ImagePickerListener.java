/*
 * Launches the image source picked for ModifyInformationActivity: the camera gets a new empty file
 * to write into, and the album opens the system picker. Request code 100 marks camera results and
 * 200 marks album results.
 */
package app.cy.fufu.activity.personal_center.space;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.cy.fufu.activity.publish.PhotoPickListener;
import app.dravonia.utils.ToastUtil;
import app.dravonia.utils.AppFiles;

import java.io.File;

class ImagePickerListener implements PhotoPickListener
{
   final ModifyInformationActivity activity;

   ImagePickerListener(ModifyInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onCameraPick()
   {
      // 启动相机拍照
      Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
      File tempDir = new File(activity.tempDirPath);
      if (!tempDir.exists())
      {
         tempDir.mkdirs();
      }
      // The file name is the current time in milliseconds plus .jpg, so each capture gets its own
      // file.
      tempDir = new File(tempDir, System.currentTimeMillis() + ".jpg");
      try
      {
         tempDir.createNewFile();
      }
      catch (Exception e1)
      {
         // A failed create only shows a toast; the file is still recorded and the camera still
         // launched.
         ToastUtil.getInstance().showToast(activity.getApplicationContext(), e1.getLocalizedMessage() + " image pick error");
         e1.printStackTrace();
      }
      activity.photoFile = tempDir;
      getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, AppFiles.contentUri(activity, activity.photoFile));
      activity.startActivityForResult(getImageByCamera, 100);
   }

   @Override
   public void onAlbumPick()
   {
      // 从相册中选取
      Intent getImageByAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      activity.startActivityForResult(getImageByAlbum, 200);
   }
}
