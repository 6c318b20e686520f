package app.dravonia.utils;

import java.io.File;

public class FileUtil {

	/**
	 * Deletes the files under the directory at path; with recursive, also its sub-directories and
	 * everything in them. The directory itself stays. A path that is a file is deleted.
	 */
	public static void deleteFiles(String path, boolean recursive) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		if (!file.exists()) {
			return;
		}
		if (file.isFile()) {
			file.delete();
			return;
		}
		File[] children = file.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				if (recursive) {
					deleteFiles(child.getAbsolutePath(), true);
					child.delete();
				}
			} else {
				child.delete();
			}
		}
	}

	/**
	 * Total size in bytes of the files under path (a file's own size for a file); 0 when missing.
	 */
	public static long getSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}

	/**
	 * The size of everything under path, formatted for display (see CacheSizeUtil.formatBytes).
	 */
	public static String getCacheSize(String path) {
		return CacheSizeUtil.formatSize(path);
	}
}
