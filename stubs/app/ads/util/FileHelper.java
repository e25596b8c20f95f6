package app.ads.util;

import java.io.File;

import app.ads.core.AdSdk;
import app.download.DownloadPaths;

/** Stand-in for the Lumiad ad SDK core's file helper: drops a download's leftover part, and the file itself when asked. */
public class FileHelper {
    public static void deleteFile(String fileName, boolean withFile) {
        String path = DownloadPaths.buildDownloadPath(fileName, AdSdk.getInstance().getContext());
        if (path == null) return;
        new File(path + ".part").delete();
        if (withFile) new File(path).delete();
    }
}
