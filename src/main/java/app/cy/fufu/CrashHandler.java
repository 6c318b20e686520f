/*
 * Acts as a thread's uncaught-exception handler. It appends a crash report to the file at
 * StoragePaths.errorDir when external storage is mounted, then calls appData.exit(). saveCrashLog
 * first makes sure the file exists and then appends the text from buildCrashReport. That text
 * fills the error_log string resource with a timestamp, the declared Build fields read by
 * reflection, the stack traces of the error and each of its causes, and the app's version code and
 * name.
 */
package app.cy.fufu;

import android.os.Build;

import app.dravonia.utils.StoragePaths;
import app.dravonia.utils.StorageUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

class CrashHandler implements Thread.UncaughtExceptionHandler {
	final CrashApplication application;
	private final String lineBreak;

	CrashHandler(CrashApplication application) {
		this.application = application;
		// The same "\n" separates the report's lines and is the pattern appendToFile replaces, so
		// the two must stay equal.
		lineBreak = "\n";
	}

	private void saveCrashLog(Throwable error) {
		// If storage is not mounted, nothing is written, but uncaughtException still exits.
		if (StorageUtils.isExternalStorageMounted()) {
			File errorFile = new File(StoragePaths.errorDir);
			ensureFileExists(errorFile);
			appendToFile(buildCrashReport(error), errorFile);
		}
	}

	private String buildCrashReport(Throwable error) {
		SimpleDateFormat sdf = new SimpleDateFormat(application.getString(R.string.c_dt_format),
				Locale.getDefault());
		long time = System.currentTimeMillis();
		String dateString = sdf.format(time);
		StringBuffer deviceInfo = new StringBuffer();
		Field[] fields = Build.class.getDeclaredFields();
		// The try wraps the whole loop, so the first field that throws ends the listing and keeps
		// the lines already appended.
		try {
			for (Field field : fields) {
				field.setAccessible(true);
				// get(null) reads each field as a static value, and a full-width colon separates
				// the name from the value.
				deviceInfo.append(field.getName() + "：" + field.get(null) + lineBreak);
			}
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		String deviceInfoString = deviceInfo.toString();
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		error.printStackTrace(printWriter);
		printWriter.append(lineBreak);
		Throwable cause = error.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			printWriter.append(lineBreak);
			cause = cause.getCause();
		}
		// The text is taken before close(); closing the PrintWriter does not clear the
		// StringWriter's buffer.
		String trace = stringWriter.toString();
		printWriter.close();
		int versionCode = application.appData.getVersionCode();
		String versionName = application.appData.getVersionName();
		return application
				.getString(R.string.error_log, dateString, versionCode, versionName, deviceInfoString, trace);
	}

	public void ensureFileExists(File file) {
		if (!file.exists()) {
			File folder = file.getParentFile();
			// Creates any missing parent folders first, because createNewFile fails when the
			// folder is absent; that failure is ignored.
			if (!folder.exists()) {
				folder.mkdirs();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
			}
		}
	}

	public void appendToFile(String log, File errorFile) {
		try {
			// Opening the FileWriter with true appends, so each crash adds to the earlier reports
			// in the same file.
			BufferedWriter writer = new BufferedWriter(new FileWriter(errorFile, true));
			writer.write(log.replace(lineBreak, "\r\n"));// windows 换行方式
			writer.flush();
			writer.close();
		} catch (UnsupportedEncodingException e) {
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		// A null error skips the log but still reaches exit().
		if (error != null) {
			saveCrashLog(error);
		}
		application.appData.exit();
	}
}
