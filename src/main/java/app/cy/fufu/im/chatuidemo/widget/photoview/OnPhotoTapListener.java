package app.cy.fufu.im.chatuidemo.widget.photoview;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the Photo is tapped with a single tap.
 */
public interface OnPhotoTapListener {

    /**
     * Called with the tapped view and the position of the tap on the photo.
     */
    void onPhotoTap(View view, float x, float y);
}
