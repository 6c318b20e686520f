// Stand-in for the Easemob IM SDK: com.easemob.util.FileUtils, opens a received file with the
// app the system picks for its MIME type.
package com.easemob.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    public static void openFile(File file, Activity activity) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No app handles the type (or the file URI is refused): say so instead of crashing.
            Toast.makeText(activity, "Cannot open " + name, Toast.LENGTH_SHORT).show();
        }
    }
}
