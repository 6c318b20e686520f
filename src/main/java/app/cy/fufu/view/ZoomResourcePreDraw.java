/*
 * One-shot pre-draw listener used after setImageResource. It computes the view's fit values once
 * the view is sized, removes itself, and lets the frame draw.
 */
package app.cy.fufu.view;

import android.view.ViewTreeObserver;

class ZoomResourcePreDraw implements  ViewTreeObserver.OnPreDrawListener {
    final ZoomImageView zoomView;

    ZoomResourcePreDraw(ZoomImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onPreDraw() {
        zoomView.computeFitValues();
        zoomView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
