/*
 * Builds file paths inside the app's external Downloads directory and creates that directory first
 * when needed.
 */
package app.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DownloadPaths {
    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        // An existing directory returns true at once. Otherwise the result comes from mkdirs,
        // which is false when a plain file sits at the path or creation fails.
        if (file.exists()) {
            if (file.isDirectory()) {
                return true;
            }
        }
        return file.mkdirs();
    }

    /**
     * Returns null when the downloads directory cannot be obtained or created.
     */
    public static String buildDownloadPath(String fileName, Context context) {
        StringBuffer sb = new StringBuffer();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            return null;
        }
        sb.append(dir.getAbsolutePath());
        if (ensureDirectory(sb.toString())) {
            // For fileName "a.apk" this yields the directory path, the separator, then "a.apk".
            return sb.toString() + File.separator + fileName;
        }
        return null;
    }
}
