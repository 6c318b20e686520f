package app.cy.fufu.adapter.city;

import android.graphics.Bitmap;
import android.view.View;

import app.cy.fufu.display.FailReason;
import app.cy.fufu.display.ImageLoadingListener;

/**
 * Each finished load goes into bitmapCache under its URI for getView to reuse. The map grows with
 * every distinct URI.
 */
class ImageLoadListener implements ImageLoadingListener {
    final ServiceListAdapter owner;

    ImageLoadListener(ServiceListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View arg1, Bitmap loadedImage) {
        owner.bitmapCache.put(imageUri, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
