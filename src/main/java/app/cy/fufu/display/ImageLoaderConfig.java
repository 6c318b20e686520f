package app.cy.fufu.display;

import android.graphics.Bitmap;

/**
 * Settings of {@link ImageLoader}, made by {@link ImageLoaderConfigBuilder}.
 */
public class ImageLoaderConfig {

	final LruMemoryCache memoryCache;
	final ExpiringFileCache diskCache;
	final DisplayOptions defaultDisplayOptions;
	/** Largest size a decoded image is sampled to when its view has no size yet */
	final int maxImageWidth;
	final int maxImageHeight;
	/** When set, images are re-encoded to fit these bounds before they go to the disk cache */
	final int diskMaxWidth;
	final int diskMaxHeight;
	final Bitmap.CompressFormat diskCompressFormat;
	final int diskCompressQuality;

	ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
		memoryCache = builder.memoryCache != null ? builder.memoryCache
				: new LruMemoryCache(builder.memoryCacheSize > 0 ? builder.memoryCacheSize
						: (int) (Runtime.getRuntime().maxMemory() / 8));
		diskCache = builder.diskCache;
		if (diskCache != null) {
			diskCache.setLimits(builder.diskCacheSize, builder.diskCacheFileCount);
		}
		defaultDisplayOptions = builder.defaultDisplayOptions != null ? builder.defaultDisplayOptions
				: new DisplayOptionsBuilder().build();
		maxImageWidth = builder.maxImageWidth;
		maxImageHeight = builder.maxImageHeight;
		diskMaxWidth = builder.diskMaxWidth;
		diskMaxHeight = builder.diskMaxHeight;
		diskCompressFormat = builder.diskCompressFormat;
		diskCompressQuality = builder.diskCompressQuality;
	}
}
