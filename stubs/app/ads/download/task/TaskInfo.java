package app.ads.download.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.ads.core.AdSdk;
import app.ads.download.DownloadController;
import app.download.AdReporter;

/**
 * Stand-in for the Lumiad ad SDK core's download task: one ad's package download, its bytes and
 * state (-2 idle, -1 failed, 0 loading, 1 downloaded, 2 installed, 3 opened, 4 paused), each change
 * broadcast as <host package>.admobile.action.download.<state> and the ad's pings sent on the way.
 */
public class TaskInfo {
    public final String adId, adKey, title, adPackage, fileName;
    public String packageName;
    public volatile int status = -2;
    public volatile long totalBytes, downloadedBytes;

    /** adKey is the package's address. */
    public TaskInfo(String adId, String adKey, String title, String pkg) {
        this.adId = adId;
        this.adKey = adKey;
        this.title = title;
        this.adPackage = pkg;
        this.packageName = pkg;
        String name = Uri.parse(adKey).getLastPathSegment();
        this.fileName = TextUtils.isEmpty(name) ? Integer.toHexString(adKey.hashCode()) + ".apk" : name;
    }

    public String getFileName() { return fileName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getStatus() { return status; }
    public long getTotalBytes() { return totalBytes; }
    public long getDownloadedBytes() { return downloadedBytes; }
    public int getProgress() { return totalBytes <= 0 ? 0 : (int) (downloadedBytes * 100 / totalBytes); }

    public void onStart() { downloadedBytes = 0; to(0, "loading"); }

    public void onProgress(long downloaded, long total) {
        downloadedBytes = downloaded;
        totalBytes = total;
        broadcast("progress.update");
    }

    public void onPaused() { to(4, "pause"); }

    public void onComplete() {
        to(1, "success");
        new AdReporter(adId).reportDownloads();
    }

    /** The package is the one the ad promised: ask to install it. */
    public void onVerified() { DownloadController.getInstance().install(this); }

    public void onStalled() { to(-2, "idel"); }

    public void onFailure() { to(-1, "failed"); }

    public boolean onPackageInstalled(String pkg) {
        if (status != 1 || pkg == null || !pkg.equals(packageName)) return false;
        to(2, "installed");
        new AdReporter(adId).reportInstalls();
        return true;
    }

    public void onOpened() {
        to(3, "opened");
        new AdReporter(adId).reportActivations();
    }

    public void onPackageRemoved() { to(-2, "idel"); }

    private void to(int status, String state) {
        this.status = status;
        broadcast(state);
    }

    private void broadcast(String state) {
        Context context = AdSdk.getInstance().getContext();
        context.sendBroadcast(new Intent(context.getPackageName() + ".admobile.action.download." + state)
                .setPackage(context.getPackageName()).putExtra("extraCurrentAdKey", adKey).putExtra("extraAppPackageName", packageName)
                .putExtra("extraCurPos", downloadedBytes).putExtra("extraMaxPos", totalBytes));
    }
}
