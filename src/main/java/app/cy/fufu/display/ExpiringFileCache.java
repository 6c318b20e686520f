package app.cy.fufu.display;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Files in one directory, each named by the hash of its URL, kept for a given number of seconds
 * after they were written. Optional limits on total bytes and file count drop the oldest files.
 */
public class ExpiringFileCache {

	private final File dir;

	private final long expiryMillis;

	private long maxBytes;

	private int maxFiles;

	public ExpiringFileCache(File dir, int expirySeconds) {
		this.dir = dir;
		this.expiryMillis = expirySeconds * 1000L;
	}

	/** 0 means no limit. */
	void setLimits(long maxBytes, int maxFiles) {
		this.maxBytes = maxBytes;
		this.maxFiles = maxFiles;
	}

	File fileFor(String url) {
		return new File(dir, hash(url));
	}

	/**
	 * The cached file of the URL, or null if there is none or it has expired (it is then deleted).
	 */
	public File get(String url) {
		File file = fileFor(url);
		if (!file.isFile()) {
			return null;
		}
		if (System.currentTimeMillis() - file.lastModified() > expiryMillis) {
			file.delete();
			return null;
		}
		return file;
	}

	/**
	 * Writes the stream to the URL's file (through a temporary file, so a broken download leaves
	 * nothing behind). The stream is not closed.
	 * 
	 * @return the cached file
	 */
	public File save(String url, InputStream in) throws IOException {
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("Cannot create " + dir);
		}
		File file = fileFor(url);
		File tmp = File.createTempFile(file.getName() + ".part", ".tmp", dir);
		OutputStream out = new FileOutputStream(tmp);
		boolean done = false;
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			done = true;
		} finally {
			out.close();
			if (!done) {
				tmp.delete();
			}
		}
		if (!tmp.renameTo(file)) {
			tmp.delete();
			throw new IOException("Cannot write " + file);
		}
		trim();
		return file;
	}

	private void trim() {
		if (maxBytes <= 0 && maxFiles <= 0) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files, new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				return Long.compare(((File) a).lastModified(), ((File) b).lastModified());
			}
		});
		long total = 0;
		for (int i = 0; i < files.length; i++) {
			total += files[i].length();
		}
		int count = files.length;
		for (int i = 0; i < files.length - 1 && ((maxFiles > 0 && count > maxFiles) || (maxBytes > 0 && total > maxBytes)); i++) {
			total -= files[i].length();
			if (files[i].delete()) {
				count--;
			}
		}
	}

	private static String hash(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				name.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(url.hashCode());
		} catch (java.io.UnsupportedEncodingException e) {
			return String.valueOf(url.hashCode());
		}
	}
}
