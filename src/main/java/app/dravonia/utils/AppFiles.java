/*
 * Creates a hidden folder under external storage once, when the class loads, and keeps one shared
 * instance holding the first context it was given. The static preferences field stays null until
 * getInstance first runs. The instance launches the package installer on an APK, while contentUri
 * builds shareable URIs for any caller.
 */
package app.dravonia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import java.io.File;

public class AppFiles {

	public static String storageDir = Environment.getExternalStorageDirectory().toString() + "/.shishi";
	private static AppFiles instance;
	private Context context;
	private Handler handler = null;
	public static String settingName = "shishi_setting";
	private static SharedPreferences prefs;
	
	static {
		// The boolean result of mkdirs is ignored, so an already existing folder is not treated as
		// an error.
		new File(storageDir).mkdirs();
	}
	
	private AppFiles(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
	}
	
	public static AppFiles getInstance(Context context) {
		// Later calls return the first instance, so their context argument is ignored.
		if (instance == null) {
			instance = new AppFiles(context);
		}
		return instance;
	}	
	
	/** A content:// URI for a file that another app (camera, crop) writes or reads; the manifest declares the provider. */
	public static Uri contentUri(Context context, File file) {
		return FileProvider.getUriForFile(context, "app.cy.fufu.fileprovider", file);
	}

	public void installApk(File file) {
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK lets startActivity run from a stored non-activity context, such as an
		// application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
}
