package app.cy.fufu.display;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded bitmaps by key, holding at most the given number of bytes; the least recently used go
 * first.
 */
public class LruMemoryCache {

	private final LruCache cache;

	public LruMemoryCache(int maxBytes) {
		cache = new BitmapLruCache(maxBytes);
	}

	public Bitmap get(String key) {
		return (Bitmap) cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}

	private static class BitmapLruCache extends LruCache {

		BitmapLruCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected int sizeOf(Object key, Object value) {
			return ((Bitmap) value).getByteCount();
		}
	}
}
