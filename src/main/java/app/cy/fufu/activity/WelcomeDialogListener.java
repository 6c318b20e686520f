/*
 * Button handler for the welcome update dialogs; the dialog id is ignored and only the button id
 * counts. Button 1 shows a centered, non-cancelable dialog that downloads activity.downloadUrl.
 * Button 3 opens the main screen and finishes the welcome activity. Any other id does nothing.
 */
package app.cy.fufu.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import app.cy.fufu.R;
import app.cy.fufu.dialog.DownloadProgressDialog;
import app.dravonia.utils.ActivityNavigator;
import app.dravonia.utils.ButtonSelectListener;

class WelcomeDialogListener implements ButtonSelectListener {
    final WelcomeActivity activity;

    WelcomeDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int arg0, int arg1, View arg2) {

        switch (arg1) {
            case 1:
                DownloadProgressDialog dialog = new DownloadProgressDialog(activity.activity, R.style.base_dialog);
                Window win = dialog.getWindow();
                LayoutParams lp = win.getAttributes();
                // The window attributes are written back unchanged before the gravity is set to
                // center.
                win.setAttributes(lp);
                win.setGravity(Gravity.CENTER);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.startDownload(activity.downloadUrl);
                dialog.show();
                break;
            case 3:
                ActivityNavigator.getInstance((Context) activity.activity).openMainAndFinish(activity.activity);
                break;
            default:
                break;
        }
    }
}
