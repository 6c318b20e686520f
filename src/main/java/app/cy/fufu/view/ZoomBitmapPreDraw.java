/*
 * One-shot pre-draw listener used after setImageBitmap. It computes the ZoomImageView's fit values
 * once layout has sized the view, unregisters itself, and lets the frame draw.
 */
package app.cy.fufu.view;

import android.view.ViewTreeObserver;

class ZoomBitmapPreDraw implements  ViewTreeObserver.OnPreDrawListener{
    final ZoomImageView zoomView;

    ZoomBitmapPreDraw(ZoomImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onPreDraw() {
        zoomView.computeFitValues();
        zoomView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
