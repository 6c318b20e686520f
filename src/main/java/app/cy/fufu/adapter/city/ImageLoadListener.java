package app.cy.fufu.adapter.city;

import android.graphics.Bitmap;
import android.view.View;

import app.cy.fufu.display.FailReason;
import app.cy.fufu.display.ImageLoadingListener;

import java.lang.ref.SoftReference;

/**
 * Each finished load goes into bitmapCache under its URI for getView to reuse, held softly so the
 * system can take the bitmaps back when memory runs low.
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
        owner.bitmapCache.put(imageUri, new SoftReference(loadedImage));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
