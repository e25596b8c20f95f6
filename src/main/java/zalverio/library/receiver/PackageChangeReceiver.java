/*
 * Routes package install and removal broadcasts to the download tasks held by DownloadManager. On
 * an install, it offers the package name to each task until one reports that it handled it. On a
 * removal, it notifies every task whose status is 2 or 3 and whose package name matches.
 * Broadcasts lacking an action or data, or carrying any other action, are ignored, and any
 * exception is logged.
 */
package zalverio.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.download.DownloadManager;
import app.ads.download.task.TaskInfo;

import java.util.Map;

public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The package name comes from the data URI's scheme-specific part, so both the action
            // and the data must be present.
            if (!(intent.getAction() == null || intent.getData() == null)) {
                if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                    Map<String, TaskInfo> infoMap = DownloadManager.getInstance().getTasks();
                    if (infoMap != null && !infoMap.isEmpty()) {
                        String packageName = intent.getData().getSchemeSpecificPart();
                        // stop at the first task that handles the installed package
                        for (Map.Entry<String, TaskInfo> entry : infoMap.entrySet()) {
                            TaskInfo taskInfo = entry.getValue();
                            // The name is passed on even if null, and the first task returning
                            // true ends the scan, so at most one task claims an install.
                            if (taskInfo != null && taskInfo.onPackageInstalled(packageName)) {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } else if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // A null name cannot match any task, so the removal is dropped early.
                    if (packageName == null) {
                        return;
                    }
                    Map<String, TaskInfo> infoMap = DownloadManager.getInstance().getTasks();
                    if (infoMap != null && infoMap.size() > 0) {
                        for (Map.Entry<String, TaskInfo> entry : infoMap.entrySet()) {
                            TaskInfo taskInfo = entry.getValue();
                            // Only tasks in status 2 or 3 are compared, and a removal reaches
                            // every matching task, not just the first.
                            if (taskInfo != null && (taskInfo.getStatus() == 2 || taskInfo.getStatus() == 3)) {
                                if (packageName.equals(taskInfo.getPackageName())) {
                                    taskInfo.onPackageRemoved();
                                }
                            }
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
