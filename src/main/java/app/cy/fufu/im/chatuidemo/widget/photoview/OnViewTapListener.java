package app.cy.fufu.im.chatuidemo.widget.photoview;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when a view is tapped
 */
public interface OnViewTapListener {

    /**
     * Called with the tapped view and the position of the tap.
     */
    void onViewTap(View view, float x, float y);
}
