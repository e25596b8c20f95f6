package app.ads.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import app.ads.core.AdSdk;
import app.ads.download.task.TaskInfo;
import app.ads.util.SdkLogger;
import app.download.DownloadPaths;
import app.download.DownloadTask;

/**
 * Stand-in for the Lumiad ad SDK core's download control: an ad's download task made once per ad
 * key, started, paused and resumed; a downloaded package is offered to the installer (through the
 * app's FileProvider), an installed one opened.
 */
public class DownloadController {
    private static final DownloadController instance = new DownloadController();

    public static DownloadController getInstance() { return instance; }

    /** What the ad's button does for the task's state; autoStart starts a task that is not running. */
    public void downloadAd(String adId, String adKey, String title, String pkg, boolean autoStart) {
        TaskInfo task = DownloadManager.getInstance().getTask(adKey, pkg);
        if (task == null) {
            task = new TaskInfo(adId, adKey, title, pkg);
            DownloadManager.getInstance().putTask(task);
        }
        int status = task.getStatus();
        if (status == 1) install(task);
        else if (status == 2 || status == 3) open(task);
        else if (status != 0 && autoStart) start(task);
        else if (status != 0) task.onStalled();
    }

    /** Starts the ad key's task, or makes it first. */
    public void startDownload(String adKey, String title, String pkg, boolean autoStart) {
        TaskInfo task = DownloadManager.getInstance().getTask(adKey, pkg);
        if (task != null) start(task);
        else downloadAd(null, adKey, title, pkg, autoStart);
    }

    /** Pauses the running task; its worker stops at the next read. */
    public void pauseDownload(String adKey, String pkg) {
        TaskInfo task = DownloadManager.getInstance().getTask(adKey, pkg);
        if (task != null && task.getStatus() == 0) task.onPaused();
    }

    public void resumeDownload(String adKey, String title, String pkg, boolean autoStart) {
        startDownload(adKey, title, pkg, autoStart);
    }

    private void start(TaskInfo task) {
        task.onStart();
        new DownloadTask(task).submit(task.adKey);
    }

    public void install(TaskInfo task) {
        Context context = AdSdk.getInstance().getContext();
        try {
            File apk = new File(DownloadPaths.buildDownloadPath(task.getFileName(), context));
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (Exception e) {
            SdkLogger.log("install prompt failed: " + e);
        }
    }

    public void open(TaskInfo task) {
        Context context = AdSdk.getInstance().getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(task.getPackageName());
        if (launch == null) return;
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        task.onOpened();
    }
}
