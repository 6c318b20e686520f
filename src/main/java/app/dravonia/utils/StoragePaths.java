/*
 * Fixed directory paths under an app folder on external storage, computed once at class load.
 */
package app.dravonia.utils;

import android.os.Environment;

public final class StoragePaths {
	public static final String rootDir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/fufu";
	public static final String errorDir = rootDir + "/errors";
	public static final String cacheDir = rootDir + "/cache";
	public static final String downloadDir = rootDir + "/download";
}
