package app.cy.fufu.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cy.fufu.http.HttpClient2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images into ImageViews: http(s) URLs over the network (through the server setting),
 * "drawable://id", "file://path" and plain file paths from the device. Decoded bitmaps are kept
 * in the memory cache, downloaded files in the disk cache, as the display options ask. Loading
 * runs on background threads, newest request first; views and listeners are updated on the main
 * thread. A view given a new URI drops the result of its earlier one.
 */
public class ImageLoader {

	private static final String SCHEME_DRAWABLE = "drawable://";
	private static final String SCHEME_FILE = "file://";
	private static final int THREAD_COUNT = 3;
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 20000;

	private static ImageLoader instance;

	private ImageLoaderConfig config;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(THREAD_COUNT, THREAD_COUNT, 60L,
			TimeUnit.SECONDS, new LIFOLinkedBlockingDeque());

	/** The URI each view shows or is loading */
	private final Map viewUris = new WeakHashMap();

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Sets up the shared loader with default settings if it is not set up yet.
	 */
	public static void init() {
		ImageLoader loader = getInstance();
		synchronized (loader) {
			if (loader.config == null) {
				loader.config = new ImageLoaderConfigBuilder(null).build();
			}
		}
	}

	/**
	 * Sets up the loader; only the first configuration counts.
	 */
	public synchronized void init(ImageLoaderConfig config) {
		if (this.config == null) {
			this.config = config;
		}
	}

	public synchronized boolean isInited() {
		return config != null;
	}

	public void displayImage(String uri, ImageView imageView) {
		displayImage(uri, imageView, null, null);
	}

	public void displayImage(String uri, ImageView imageView, DisplayOptions options) {
		displayImage(uri, imageView, options, null);
	}

	/**
	 * Shows the image of uri in imageView, with the given options (the configuration's default
	 * options when null). Must be called on the main thread.
	 */
	public void displayImage(final String uri, final ImageView imageView, DisplayOptions options,
			final ImageLoadingListener listener) {
		if (!isInited()) {
			init();
		}
		final ImageLoaderConfig config = this.config;
		final DisplayOptions opts = options != null ? options : config.defaultDisplayOptions;
		synchronized (viewUris) {
			viewUris.put(imageView, uri);
		}
		if (listener != null) {
			listener.onLoadingStarted(uri, imageView);
		}
		if (uri == null || uri.trim().length() == 0) {
			imageView.setImageDrawable(opts.getImageForEmptyUri(imageView.getResources()));
			if (listener != null) {
				listener.onLoadingComplete(uri, imageView, null);
			}
			return;
		}
		Bitmap cached = opts.cacheInMemory ? config.memoryCache.get(uri) : null;
		if (cached != null && !cached.isRecycled()) {
			opts.displayer.display(cached, imageView);
			if (listener != null) {
				listener.onLoadingComplete(uri, imageView, cached);
			}
			return;
		}
		Drawable loading = opts.getImageOnLoading(imageView.getResources());
		if (loading != null) {
			imageView.setImageDrawable(loading);
		}
		final Context context = imageView.getContext().getApplicationContext();
		final int[] size = targetSize(imageView, config);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				FailReason failReason = null;
				try {
					if (opts.delayBeforeLoading > 0) {
						Thread.sleep(opts.delayBeforeLoading);
					}
					bitmap = load(context, uri, opts, config, size[0], size[1]);
					if (bitmap == null) {
						failReason = new FailReason(FailReason$FailType.DECODING_ERROR, null);
					} else if (opts.cacheInMemory) {
						config.memoryCache.put(uri, bitmap);
					}
				} catch (IOException e) {
					failReason = new FailReason(FailReason$FailType.IO_ERROR, e);
				} catch (OutOfMemoryError e) {
					failReason = new FailReason(FailReason$FailType.OUT_OF_MEMORY, e);
				} catch (InterruptedException e) {
					failReason = new FailReason(FailReason$FailType.UNKNOWN, e);
				} catch (RuntimeException e) {
					failReason = new FailReason(FailReason$FailType.UNKNOWN, e);
				}
				final Bitmap result = bitmap;
				final FailReason reason = failReason;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						deliver(uri, imageView, opts, listener, result, reason);
					}
				});
			}
		});
	}

	private void deliver(String uri, ImageView imageView, DisplayOptions opts, ImageLoadingListener listener,
			Bitmap bitmap, FailReason failReason) {
		boolean current;
		synchronized (viewUris) {
			current = uri.equals(viewUris.get(imageView));
		}
		if (!current) {
			if (listener != null) {
				listener.onLoadingCancelled(uri, imageView);
			}
		} else if (bitmap != null) {
			opts.displayer.display(bitmap, imageView);
			if (listener != null) {
				listener.onLoadingComplete(uri, imageView, bitmap);
			}
		} else {
			Drawable fail = opts.getImageOnFail(imageView.getResources());
			if (fail != null) {
				imageView.setImageDrawable(fail);
			}
			if (listener != null) {
				listener.onLoadingFailed(uri, imageView, failReason);
			}
		}
	}

	/** The size to sample to: the view's, else its layout's, else the configured maximum */
	private static int[] targetSize(ImageView view, ImageLoaderConfig config) {
		int width = view.getWidth();
		int height = view.getHeight();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (width <= 0 && params != null) {
			width = params.width;
		}
		if (height <= 0 && params != null) {
			height = params.height;
		}
		return new int[] { width > 0 ? width : config.maxImageWidth, height > 0 ? height : config.maxImageHeight };
	}

	/**
	 * Reads and decodes the image of uri on the calling (background) thread.
	 */
	private Bitmap load(Context context, String uri, DisplayOptions opts, ImageLoaderConfig config, int width,
			int height) throws IOException {
		if (uri.startsWith(SCHEME_DRAWABLE)) {
			int resId = Integer.parseInt(uri.substring(SCHEME_DRAWABLE.length()));
			return decode(readAll(context.getResources().openRawResource(resId)), opts, width, height);
		}
		if (uri.startsWith(SCHEME_FILE) || uri.startsWith("/")) {
			String path = uri.startsWith(SCHEME_FILE) ? uri.substring(SCHEME_FILE.length()) : uri;
			return decodeFile(new File(path), opts, width, height);
		}
		ExpiringFileCache diskCache = opts.cacheOnDisk ? config.diskCache : null;
		if (diskCache != null) {
			File file = diskCache.get(uri);
			if (file == null) {
				file = download(uri, diskCache, config);
			}
			if (file != null) {
				return decodeFile(file, opts, width, height);
			}
		}
		InputStream in = openConnection(uri);
		try {
			return decode(readAll(in), opts, width, height);
		} finally {
			in.close();
		}
	}

	/** Downloads into the disk cache; null if the cache can't be written */
	private File download(String uri, ExpiringFileCache diskCache, ImageLoaderConfig config) throws IOException {
		InputStream in = openConnection(uri);
		File file;
		try {
			file = diskCache.save(uri, in);
		} catch (IOException e) {
			// cache directory not writable: the caller loads straight from the network
			return null;
		} finally {
			in.close();
		}
		if (config.diskMaxWidth > 0 && config.diskMaxHeight > 0 && config.diskCompressFormat != null) {
			resizeForDisk(file, config);
		}
		return file;
	}

	/** Re-encodes a cached file to fit the configured disk size, if it is larger */
	private static void resizeForDisk(File file, ImageLoaderConfig config) throws IOException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		if (bounds.outWidth <= config.diskMaxWidth && bounds.outHeight <= config.diskMaxHeight) {
			return;
		}
		BitmapFactory.Options decode = new BitmapFactory.Options();
		decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, config.diskMaxWidth,
				config.diskMaxHeight, ImageScaleType.IN_SAMPLE_POWER_OF_2);
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decode);
		if (bitmap == null) {
			return;
		}
		bitmap = scaleToFit(bitmap, config.diskMaxWidth, config.diskMaxHeight, false);
		long modified = file.lastModified();
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(config.diskCompressFormat, config.diskCompressQuality, out);
		} finally {
			out.close();
		}
		file.setLastModified(modified);
	}

	private static InputStream openConnection(String uri) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(HttpClient2.toServerUrl(uri)).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		int code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new IOException("HTTP " + code + " for " + uri);
		}
		return connection.getInputStream();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Bitmap decodeFile(File file, DisplayOptions opts, int width, int height) throws IOException {
		Bitmap bitmap = decode(readAll(new FileInputStream(file)), opts, width, height);
		if (bitmap != null && opts.considerExifParams) {
			bitmap = rotateByExif(file, bitmap);
		}
		return bitmap;
	}

	private static Bitmap decode(byte[] data, DisplayOptions opts, int width, int height) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, bounds);
		BitmapFactory.Options decode = new BitmapFactory.Options();
		decode.inPreferredConfig = opts.bitmapConfig;
		decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, width, height, opts.imageScaleType);
		Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, decode);
		if (bitmap == null) {
			return null;
		}
		if (opts.imageScaleType == ImageScaleType.EXACTLY) {
			bitmap = scaleToFit(bitmap, width, height, false);
		} else if (opts.imageScaleType == ImageScaleType.EXACTLY_STRETCHED) {
			bitmap = scaleToFit(bitmap, width, height, true);
		}
		return bitmap;
	}

	/** How much to sample an image down towards the target size, by scale type */
	private static int sampleSize(int srcWidth, int srcHeight, int width, int height, ImageScaleType scaleType) {
		if (scaleType == ImageScaleType.NONE || srcWidth <= 0 || srcHeight <= 0 || width <= 0 || height <= 0) {
			return 1;
		}
		int sample = 1;
		if (scaleType == ImageScaleType.IN_SAMPLE_INT) {
			sample = Math.max(1, Math.min(srcWidth / width, srcHeight / height));
		} else {
			while (srcWidth / (sample * 2) >= width && srcHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		return sample;
	}

	/** Scales to fit in width x height, keeping the aspect ratio; up only when stretch is set */
	private static Bitmap scaleToFit(Bitmap bitmap, int width, int height, boolean stretch) {
		if (width <= 0 || height <= 0) {
			return bitmap;
		}
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		if (scale >= 1f && !stretch || scale == 1f) {
			return bitmap;
		}
		int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	private static Bitmap rotateByExif(File file, Bitmap bitmap) {
		int degrees;
		try {
			int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
