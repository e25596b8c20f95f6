package app.ads.download.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ads.core.AdSdk;
import app.ads.util.SdkLogger;
import app.download.DownloadPaths;
import app.download.DownloadTask;

/**
 * Stand-in for the Lumiad ad SDK core's download worker: fetches the task's package into the app's
 * Downloads folder (as <file>.part until whole), reporting progress; a pause stops it; then the
 * owner completes and verifies the package, or hears of the failure.
 */
public class DownloadRunnable implements Runnable {
    private final TaskInfo task;
    private final DownloadTask owner;

    public DownloadRunnable(TaskInfo task, DownloadTask owner) {
        this.task = task;
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            String path = DownloadPaths.buildDownloadPath(task.getFileName(), AdSdk.getInstance().getContext());
            File part = new File(path + ".part");
            HttpURLConnection connection = (HttpURLConnection) new URL(task.adKey).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            long total = connection.getContentLengthLong(), done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (task.getStatus() != 0) return;
                    out.write(buffer, 0, n);
                    task.onProgress(done += n, Math.max(total, done));
                }
            }
            if (!part.renameTo(new File(path))) throw new IOException("cannot move " + part);
            owner.complete();
            owner.verifyPackage(task.getPackageName(), task.adPackage);
        } catch (Exception e) {
            SdkLogger.log("download failed: " + e);
            owner.notifyFailure();
        }
    }
}
