package app.cy.fufu.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.cy.fufu.http.HttpClient2;
import app.dravonia.utils.StoragePaths;
import app.dravonia.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP (through the server setting) on a background thread, into the app's
 * download directory on external storage (the app's cache directory when none is mounted).
 */
public class DownloadManager {

	private static final String TAG = "DownloadManager";
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	private static DownloadManager instance;

	private final Context context;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private DownloadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	/**
	 * Starts the download; the listener hears its start, progress and end, or its failure, on
	 * the main thread.
	 */
	public void download(final DownloadRequest request, final DownloadListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					fetch(request, listener);
				} catch (final IOException e) {
					Log.w(TAG, "Download failed: " + request.uri, e);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFailure(e);
						}
					});
				}
			}
		});
	}

	private void fetch(DownloadRequest request, final DownloadListener listener) throws IOException {
		String url = HttpClient2.toServerUrl(request.uri.toString());
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		try {
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			final DownloadInfo info = new DownloadInfo();
			info.totalSize = connection.getContentLength();
			File file = destination(request);
			info.filePath = file.getAbsolutePath();
			post(listener, info, 0);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long lastReported = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					info.downloadedSize += n;
					// about once per percent, or per 64 KB when the length is unknown
					long step = info.totalSize > 0 ? Math.max(info.totalSize / 100, 1) : 64 * 1024;
					if (info.downloadedSize - lastReported >= step) {
						lastReported = info.downloadedSize;
						post(listener, info, 1);
					}
				}
			} catch (IOException e) {
				file.delete();
				throw e;
			} finally {
				out.close();
				in.close();
			}
			post(listener, info, 1);
			post(listener, info, 2);
		} finally {
			connection.disconnect();
		}
	}

	/** The file for a request: named after the URL's last path segment, else its hash */
	private File destination(DownloadRequest request) throws IOException {
		File dir = StorageUtils.isExternalStorageMounted() ? new File(StoragePaths.downloadDir)
				: new File(context.getCacheDir(), "download");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Cannot create " + dir);
		}
		String name = request.uri.getLastPathSegment();
		if (name == null || name.length() == 0) {
			name = String.valueOf(request.uri.toString().hashCode());
		}
		return new File(dir, name);
	}

	/** Hands a copy of the state to the listener on the main thread: 0 start, 1 progress, 2 finish */
	private void post(final DownloadListener listener, DownloadInfo state, final int event) {
		final DownloadInfo info = new DownloadInfo();
		info.downloadedSize = state.downloadedSize;
		info.totalSize = state.totalSize;
		info.filePath = state.filePath;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (event == 0) {
					listener.onStart(info);
				} else if (event == 1) {
					listener.onProgress(info);
				} else {
					listener.onFinish(info);
				}
			}
		});
	}
}
