package app.cy.fufu.display;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Builds {@link DisplayOptions}. By default nothing is cached, no placeholders are shown and
 * images are sampled down to their view (IN_SAMPLE_POWER_OF_2) in ARGB_8888.
 */
public class DisplayOptionsBuilder {

	int imageResOnLoading;
	int imageResForEmptyUri;
	int imageResOnFail;
	Drawable imageOnLoading;
	Drawable imageForEmptyUri;
	Drawable imageOnFail;
	boolean cacheInMemory;
	boolean cacheOnDisk;
	int delayBeforeLoading;
	boolean considerExifParams;
	Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
	BitmapDisplayer displayer = new BitmapDisplayer();

	/** Image shown while the image loads */
	public DisplayOptionsBuilder showImageOnLoading(int imageRes) {
		imageResOnLoading = imageRes;
		return this;
	}

	public DisplayOptionsBuilder showImageOnLoading(Drawable drawable) {
		imageOnLoading = drawable;
		return this;
	}

	/** Image shown for a null or empty URI */
	public DisplayOptionsBuilder showImageForEmptyUri(int imageRes) {
		imageResForEmptyUri = imageRes;
		return this;
	}

	public DisplayOptionsBuilder showImageForEmptyUri(Drawable drawable) {
		imageForEmptyUri = drawable;
		return this;
	}

	/** Image shown when loading or decoding fails */
	public DisplayOptionsBuilder showImageOnFail(int imageRes) {
		imageResOnFail = imageRes;
		return this;
	}

	public DisplayOptionsBuilder showImageOnFail(Drawable drawable) {
		imageOnFail = drawable;
		return this;
	}

	public DisplayOptionsBuilder cacheInMemory(boolean cacheInMemory) {
		this.cacheInMemory = cacheInMemory;
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
		this.cacheOnDisk = cacheOnDisk;
		return this;
	}

	/** Milliseconds to wait before a load that misses the memory cache */
	public DisplayOptionsBuilder delayBeforeLoading(int delayInMillis) {
		delayBeforeLoading = delayInMillis;
		return this;
	}

	/** Turn local JPEGs upright by their EXIF orientation */
	public DisplayOptionsBuilder considerExifParams(boolean considerExifParams) {
		this.considerExifParams = considerExifParams;
		return this;
	}

	public DisplayOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
		return this;
	}

	public DisplayOptionsBuilder imageScaleType(ImageScaleType imageScaleType) {
		this.imageScaleType = imageScaleType;
		return this;
	}

	public DisplayOptionsBuilder displayer(BitmapDisplayer displayer) {
		this.displayer = displayer;
		return this;
	}

	public DisplayOptions build() {
		return new DisplayOptions(this);
	}
}
