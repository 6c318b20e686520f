package app.dravonia.utils;

import java.io.File;
import java.util.Locale;

public class CacheSizeUtil {

	/**
	 * The size of everything under path, formatted by formatBytes; "0B" for a missing path.
	 */
	public static String formatSize(String path) {
		long size = path == null ? 0 : FileUtil.getSize(new File(path));
		return formatBytes(size);
	}

	/**
	 * Bytes below 1 KB as "512B", then KB, MB and GB with two decimals, e.g. 1536 gives "1.50KB".
	 */
	public static String formatBytes(long size) {
		if (size < 1024) {
			return size + "B";
		}
		double value = size / 1024.0;
		if (value < 1024) {
			return String.format(Locale.US, "%.2fKB", value);
		}
		value /= 1024.0;
		if (value < 1024) {
			return String.format(Locale.US, "%.2fMB", value);
		}
		return String.format(Locale.US, "%.2fGB", value / 1024.0);
	}
}
