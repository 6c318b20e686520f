package app.cy.fufu.display;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Builds {@link ImageLoaderConfig}. Without a memory cache one of memoryCacheSize bytes (default
 * an eighth of the heap) is made; without a disk cache nothing is kept on disk.
 */
public class ImageLoaderConfigBuilder {

	LruMemoryCache memoryCache;
	int memoryCacheSize;
	ExpiringFileCache diskCache;
	long diskCacheSize;
	int diskCacheFileCount;
	DisplayOptions defaultDisplayOptions;
	int maxImageWidth;
	int maxImageHeight;
	int diskMaxWidth;
	int diskMaxHeight;
	Bitmap.CompressFormat diskCompressFormat;
	int diskCompressQuality;

	public ImageLoaderConfigBuilder(Context context) {
		Resources resources = context != null ? context.getResources() : Resources.getSystem();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		maxImageWidth = metrics.widthPixels;
		maxImageHeight = metrics.heightPixels;
	}

	/**
	 * Images saved to the disk cache are scaled down to fit maxWidth x maxHeight and compressed in
	 * the given format and quality. The last argument is not used (callers pass null).
	 */
	public ImageLoaderConfigBuilder diskCacheExtraOptions(int maxWidth, int maxHeight,
			Bitmap.CompressFormat format, int quality, Object unused) {
		diskMaxWidth = maxWidth;
		diskMaxHeight = maxHeight;
		diskCompressFormat = format;
		diskCompressQuality = quality;
		return this;
	}

	/**
	 * Keep one decoded size per image in memory. The memory cache is keyed by URI alone, so this is
	 * always the case.
	 */
	public ImageLoaderConfigBuilder denyMultipleSizesInMemory() {
		return this;
	}

	public ImageLoaderConfigBuilder memoryCache(LruMemoryCache memoryCache) {
		this.memoryCache = memoryCache;
		return this;
	}

	/** Bytes of the memory cache made when none is given */
	public ImageLoaderConfigBuilder memoryCacheSize(int memoryCacheSize) {
		this.memoryCacheSize = memoryCacheSize;
		return this;
	}

	public ImageLoaderConfigBuilder diskCache(ExpiringFileCache diskCache) {
		this.diskCache = diskCache;
		return this;
	}

	/** Most bytes the disk cache holds; the oldest files go first */
	public ImageLoaderConfigBuilder diskCacheSize(int diskCacheSize) {
		this.diskCacheSize = diskCacheSize;
		return this;
	}

	/** Most files the disk cache holds; the oldest files go first */
	public ImageLoaderConfigBuilder diskCacheFileCount(int diskCacheFileCount) {
		this.diskCacheFileCount = diskCacheFileCount;
		return this;
	}

	/** Options of the displayImage calls that pass none */
	public ImageLoaderConfigBuilder defaultDisplayOptions(DisplayOptions options) {
		defaultDisplayOptions = options;
		return this;
	}

	public ImageLoaderConfig build() {
		return new ImageLoaderConfig(this);
	}
}
