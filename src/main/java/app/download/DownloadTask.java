/*
 * Drives one download for a TaskInfo callback. submit queues a DownloadRunnable holding this task
 * on the shared TaskExecutor pool. complete() runs at most once: it resolves the package name,
 * hands it to the callback, fires onComplete, then deletes the file. resolvePackageName reads the
 * name from the APK in the external Downloads directory and falls back to the callback's own name.
 * It also records packageMissing, which verifyPackage checks.
 */
package app.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import app.ads.core.AdSdk;
import app.ads.download.task.DownloadRunnable;
import app.ads.download.task.TaskInfo;
import app.ads.util.FileHelper;
import app.ads.util.SdkLogger;

import java.io.File;

public class DownloadTask {
        public boolean packageMissing;
        public TaskInfo callback;
        public boolean finished = false;
        public long timeout = -2222L;

        public DownloadTask(TaskInfo callback) {
            this.callback = callback;
        }

        public void submit(String url) {
            DownloadRunnable task = new DownloadRunnable(this.callback, this);
            TaskExecutor.getInstance().execute(task);
        }

        public final String resolvePackageName() {
            String pkg = null;
            try {
                // This is the same directory that DownloadPaths builds paths in, with the
                // callback's file name.
                File apk = new File(AdSdk.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), callback.getFileName());
                if (apk.exists()) {
                    PackageManager pm = AdSdk.getInstance().getContext().getPackageManager();
                    PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
                    if (info != null && !TextUtils.isEmpty(info.packageName)) {
                        pkg = info.packageName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The callback's stored name is used only when the archive gave no name.
            if (callback != null && TextUtils.isEmpty(pkg)) {
                pkg = callback.getPackageName();
            }
            // Set true only when neither the archive nor the callback supplied a name.
            packageMissing = TextUtils.isEmpty(pkg);
            return pkg;
        }

        public void complete() {
            // The finished flag makes later calls do nothing. The name is resolved before the file
            // is deleted, because resolvePackageName reads the archive.
            if (!finished && callback != null) {
                finished = true;
                String pkg = resolvePackageName();
                if (callback != null) {
                    callback.setPackageName(pkg);
                }
                if (callback != null) {
                    callback.onComplete();
                }
                FileHelper.deleteFile(callback.getFileName(), false);
            }
        }

        public void checkProgress(String via) {
            // onStalled fires only when progress is exactly 0.
            if (callback.getProgress() == 0) {
                callback.onStalled();
            }
        }

        public final void notifyFailure() {
            if (callback != null) {
                callback.onFailure();
            }
        }

        public boolean verifyPackage(String pkg, String expected) {
            // Once complete() has finished without a package name, verification reports failure
            // instead of comparing names.
            if (finished && packageMissing) {
                SdkLogger.log("下载成功但是无法获取到包名..");
                notifyFailure();
                return false;
            }
            if (pkg != null) {
                // The comparison ignores case, so "Com.Foo" matches "com.foo" and triggers
                // onVerified. A null pkg returns false without any callback.
                if (pkg.equalsIgnoreCase(expected)) {
                    if (callback != null) {
                        callback.onVerified();
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }
