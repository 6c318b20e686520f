package app.cy.fufu.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap toggles between the fit scale and the zoomed-in scale; a confirmed single tap is
 * passed to the view's OnSingleTapListener, if one is set.
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomImageView zoomView;
    final ZoomTouchHandler touchHandler;

    ZoomGestureListener(ZoomImageView zoomView, ZoomTouchHandler touchHandler) {
        this.zoomView = zoomView;
        this.touchHandler = touchHandler;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        touchHandler.animateToZoomIn();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (zoomView.singleTapListener != null) {
            zoomView.singleTapListener.onSingleTap();
        }
        return true;
    }
}
