/*
 * Image-loading callback for the secretary chat list. When an image finishes loading, it puts the
 * bitmap into the chat activity's static bitmapCache and asks the adapter to redraw. Start,
 * failure and cancel are ignored.
 */
package app.dravonia.adapter.message;

import android.graphics.Bitmap;
import android.view.View;

import app.cy.fufu.activity.message.FufuSecretaryChatActivity;
import app.cy.fufu.display.FailReason;
import app.cy.fufu.display.ImageLoadingListener;
import app.dravonia.utils.StringUtil;

class ImageLoadListener implements ImageLoadingListener {
	final SecretaryChatAdapter adapter;

	ImageLoadListener(SecretaryChatAdapter chatAdapter) {
		adapter = chatAdapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Do nothing
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The key is toFullUrl(imageUri), not the raw URI, so any lookup has to apply the same
		// conversion to find the entry.
		FufuSecretaryChatActivity.bitmapCache.put(StringUtil.getInstance().toFullUrl(imageUri), loadedImage);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Do nothing
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// Do nothing
	}
}
