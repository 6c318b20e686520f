package app.cy.fufu.display;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Hears one image load of {@link ImageLoader}. Every call comes on the main thread.
 */
public interface ImageLoadingListener {

	void onLoadingStarted(String imageUri, View view);

	void onLoadingFailed(String imageUri, View view, FailReason failReason);

	/** loadedImage is null when the URI was empty. */
	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	/** The view was given another URI before this one finished loading. */
	void onLoadingCancelled(String imageUri, View view);
}
