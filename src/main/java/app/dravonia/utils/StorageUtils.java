package app.dravonia.utils;

import android.os.Environment;

public final class StorageUtils {

	/**
	 * Returns whether the external storage is available for reading or not.
	 * 
	 * @return true if the external storage is available for reading, false
	 *         otherwise.
	 */
	public static boolean isExternalStorageMounted() {
		// Read-only media reports MEDIA_MOUNTED_READ_ONLY, so this returns false for it.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
