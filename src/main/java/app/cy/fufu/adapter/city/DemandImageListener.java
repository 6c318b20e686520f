/*
 * Receives ImageLoader events for DemandAdapter previews and acts only when loading completes. It
 * stores the bitmap in the adapter's bitmapCache under its URI so that getView can set it directly
 * next time; start, failure and cancel events are ignored.
 */
package app.cy.fufu.adapter.city;

import android.graphics.Bitmap;
import android.view.View;

import app.cy.fufu.display.FailReason;
import app.cy.fufu.display.ImageLoadingListener;

class DemandImageListener implements ImageLoadingListener {
	final DemandAdapter adapter;

	DemandImageListener(DemandAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		adapter.bitmapCache.put(imageUri, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
