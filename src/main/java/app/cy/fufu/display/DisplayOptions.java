package app.cy.fufu.display;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * How {@link ImageLoader} shows one image: placeholders while loading, for an empty URI and on
 * failure, caching, decoding and the displayer. Built by {@link DisplayOptionsBuilder}.
 */
public class DisplayOptions {

	final int imageResOnLoading;
	final int imageResForEmptyUri;
	final int imageResOnFail;
	final Drawable imageOnLoading;
	final Drawable imageForEmptyUri;
	final Drawable imageOnFail;
	final boolean cacheInMemory;
	final boolean cacheOnDisk;
	final int delayBeforeLoading;
	final boolean considerExifParams;
	final Bitmap.Config bitmapConfig;
	final ImageScaleType imageScaleType;
	final BitmapDisplayer displayer;

	DisplayOptions(DisplayOptionsBuilder builder) {
		imageResOnLoading = builder.imageResOnLoading;
		imageResForEmptyUri = builder.imageResForEmptyUri;
		imageResOnFail = builder.imageResOnFail;
		imageOnLoading = builder.imageOnLoading;
		imageForEmptyUri = builder.imageForEmptyUri;
		imageOnFail = builder.imageOnFail;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
		delayBeforeLoading = builder.delayBeforeLoading;
		considerExifParams = builder.considerExifParams;
		bitmapConfig = builder.bitmapConfig;
		imageScaleType = builder.imageScaleType;
		displayer = builder.displayer;
	}

	Drawable getImageOnLoading(Resources res) {
		return imageResOnLoading != 0 ? res.getDrawable(imageResOnLoading) : imageOnLoading;
	}

	Drawable getImageForEmptyUri(Resources res) {
		return imageResForEmptyUri != 0 ? res.getDrawable(imageResForEmptyUri) : imageForEmptyUri;
	}

	Drawable getImageOnFail(Resources res) {
		return imageResOnFail != 0 ? res.getDrawable(imageResOnFail) : imageOnFail;
	}
}
