/*
 * Ends the image selection screen whenever its dialog is cancelled or dismissed. A cancel first
 * sets result 0 (RESULT_CANCELED), so the caller sees no image. A plain dismiss finishes without
 * setting a result here.
 */
package app.cy.fufu.activity.message;

import android.content.DialogInterface;

class ImageDialogDismissListener implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    final SelectGroupImageActivity activity;

    ImageDialogDismissListener(SelectGroupImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.setResult(0);
        this.activity.imageDialog.dismiss();
        this.activity.finish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.imageDialog.dismiss();
        this.activity.finish();
    }
}
