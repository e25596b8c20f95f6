/*
 * Shows an ad's icon, title and description with a status line, an action label and a progress bar
 * that follow the ad download's lifecycle. The constructor builds one broadcast action per
 * download event by adding fixed suffixes to the host app's package name, and registers a single
 * receiver for all of them; each matching broadcast sets a numeric downloadState and updates texts
 * and progress. Taps on the action label then pause, resume or re-request the download through
 * DownloadController according to that state. start issues the first download request, and
 * unregisterReceiver is the shown way to stop receiving events.
 */
package zalverio.library.widget;

import com.cylara.video.R;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.click.ClickDebouncer;
import app.ads.core.AdSdk;
import app.ads.device.ReceiverRegistry;
import app.device.ToastUtils;
import app.ads.download.DownloadController;
import app.ads.download.DownloadManager;
import app.ads.download.task.TaskInfo;
import app.ads.image.ImageLoader;

/**
 * Orchestrates download initiation, progress updates,
 * and receiving status broadcasts to update the UI accordingly.
 */
public class DownloadStatusView extends FrameLayout
{
    private TextView statusText;
    private TextView actionText;
    private ProgressBar progressBar;

    /**
     * Set only by broadcasts: -2 waiting, -1 failed, 0 downloading, 1 downloaded, 2 installed, 3
     * opened, 4 paused.
     */
    private int downloadState;

    private final String adId;
    private final String adKey;
    private final String adTitle;
    /**
     * Compared by value with incoming intent actions, so they must equal the action strings the
     * download side broadcasts.
     */
    private final String failedAction;
    private final String successAction;
    private final String installedAction;
    private final String loadingAction;
    private final String openedAction;
    private final String idleAction;
    private final String pauseAction;
    private final String progressUpdateAction;
    private final String appPackageName;
    /**
     * Used by start and by onPermissionResult; the action-label tap passes true regardless of this
     * flag.
     */
    private final boolean autoStart;

    /**
     * Permission list holding only WRITE_EXTERNAL_STORAGE.
     */
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public DownloadStatusView(Activity activity,
                              String adId,
                              String adKey,
                              String iconUrl,
                              String title,
                              String desc,
                              String packageName,
                              boolean startNow)
    {
        super(activity);
        // The prefix is the host app's package name, not the advertised packageName; a host named
        // com.example.host yields com.example.host.admobile.action.download.failed.
        String packagePrefix = activity.getPackageName();
        this.adId = adId;
        this.adKey = adKey;
        this.adTitle = title;

        this.failedAction = packagePrefix + ".admobile.action.download.failed";
        this.successAction = packagePrefix + ".admobile.action.download.success";
        this.installedAction = packagePrefix + ".admobile.action.download.installed";
        this.loadingAction = packagePrefix + ".admobile.action.download.loading";
        this.openedAction = packagePrefix + ".admobile.action.download.opened";
        this.idleAction = packagePrefix + ".admobile.action.download.idel";
        this.pauseAction = packagePrefix + ".admobile.action.download.pause";
        this.progressUpdateAction = packagePrefix + ".admobile.action.download.progress.update";

        this.appPackageName = packageName;
        this.autoStart = startNow;

        // Views are built before registration, so a broadcast arriving at once finds the text
        // fields and progress bar already assigned.
        initViews(activity, iconUrl, title, desc);
        ReceiverRegistry.register(downloadReceiver, successAction, installedAction, failedAction,
                loadingAction,
                openedAction, idleAction, pauseAction, progressUpdateAction);
    }

    /**
     * Forwards a broadcast only while DownloadManager holds a task for this view's ad key and
     * package; once that holds, broadcasts for other ads also get through, and onDownloadBroadcast
     * sorts them out by their extras.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TaskInfo task = DownloadManager.getInstance().getTask(getAdKey(DownloadStatusView.this), getAppPackageName(DownloadStatusView.this));
            if (task != null) {
                dispatchBroadcast(DownloadStatusView.this, intent);
            }
        }
    };

    /**
     * Full handling happens when either the ad key or the package name in the extras matches this
     * view; a view for key a and package p handles a broadcast with key b and package p. A
     * broadcast matching neither only resets the view to waiting, and only for the idle action;
     * other actions for other ads are ignored.
     */
    private void onDownloadBroadcast(Intent intent) {
        String action = intent.getAction();
        String currentAdKey = intent.getStringExtra("extraCurrentAdKey");
        String currentPackage = intent.getStringExtra("extraAppPackageName");

        if ((adKey == null || !adKey.equals(currentAdKey)) &&
                (appPackageName == null || !appPackageName.equals(currentPackage))) {
            if (idleAction.equals(action)) {
                downloadState = -2;
                actionText.setText("点击开始下载");
                statusText.setText("等待下载");
            }

        } else if (!TextUtils.isEmpty(action)) {
            // Failure drops the task from DownloadManager, so the receiver filter stops forwarding
            // broadcasts to this view until a task for its key and package exists again.
            if (failedAction.equals(action)) {
                DownloadManager.getInstance().removeTask(currentAdKey, currentPackage);
                downloadState = -1;
                actionText.setText("下载或安装失败了，点击重试");
                statusText.setText("下载或安装失败了");

            } else if (successAction.equals(action)) {
                downloadState = 1;
                actionText.setText("下载完成，点击安装");
                statusText.setText("下载完成");

            } else if (installedAction.equals(action)) {
                downloadState = 2;
                actionText.setText("应用已安装，点击打开应用");
                statusText.setText("应用已安装");

            } else if (openedAction.equalsIgnoreCase(action)) {
                downloadState = 3;
                actionText.setText("应用已安装，点击打开应用");
                statusText.setText("应用已安装");

            } else if (idleAction.equals(action)) {
                downloadState = -2;
                actionText.setText("点击开始下载");
                statusText.setText("等待下载");

            } else if (loadingAction.equals(action)) {
                downloadState = 0;
                actionText.setText("暂停下载");
                statusText.setText("下载中...");

            } else if (pauseAction.equals(action)) {
                downloadState = 4;
                actionText.setText("点击开始下载");
                statusText.setText("等待下载");

                // Paused restores the bar from the task's stored byte counts, cast to int; without
                // a task the bar is cleared to 0 of 0.
                TaskInfo task = DownloadManager.getInstance().getTask(currentAdKey, currentPackage);
                if (task != null) {
                    if (progressBar.getVisibility() == INVISIBLE) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setMax((int) task.getTotalBytes());
                    progressBar.setProgress((int) task.getDownloadedBytes());
                } else {
                    progressBar.setMax(0);
                    progressBar.setProgress(0);
                }

            } else if (progressUpdateAction.equals(action)) {
                // Missing extras default to 0. The texts switch to downloading only on the update
                // that finds the bar hidden; later updates just move the bar.
                long cur = intent.getLongExtra("extraCurPos", 0L);
                long max = intent.getLongExtra("extraMaxPos", 0L);

                if (progressBar.getVisibility() == INVISIBLE) {
                    progressBar.setVisibility(VISIBLE);
                    actionText.setText("暂停下载");
                    statusText.setText("下载中...");
                }
                progressBar.setMax((int) max);
                progressBar.setProgress((int) cur);
            }
        }
    }

    private void initViews(Activity activity, String iconUrl, String title, String desc) {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_admobile_download_status, this, false);
        ImageView ivIcon = root.findViewById(R.id.admad_library_iv_ad_icon);
        TextView tvTitle = root.findViewById(R.id.admad_library_tv_ad_title);
        TextView tvDesc = root.findViewById(R.id.admad_library_tv_ad_desc);
        statusText = root.findViewById(R.id.admad_library_tv_status);
        actionText = root.findViewById(R.id.admad_library_tv_ad_status);
        progressBar = root.findViewById(R.id.admad_library_progress_bar);

        // With no image loader callback, or with an empty icon URL, the bundled install icon is
        // shown instead.
        ImageLoader imageLoader = AdSdk.getInstance().getCallback();
        if (imageLoader != null) {
            if (!TextUtils.isEmpty(iconUrl)) {
                imageLoader.loadImage(getContext(), iconUrl, ivIcon);
            } else {
                ivIcon.setImageResource(R.drawable.admob_ad_install_icon);
            }
        } else {
            ivIcon.setImageResource(R.drawable.admob_ad_install_icon);
        }

        tvTitle.setText(title);
        tvDesc.setText(desc);
        // The status line starts out showing the title and is replaced by the first handled
        // broadcast.
        statusText.setText(title);

        actionText.setOnClickListener(new ClickDebouncer() {
            @Override
            public void onDebouncedClick(View v) {
                // State 0 pauses the task and state 4 resumes it. Every other state, including
                // failed and idle, requests the ad download again with autoStart true.
                if (downloadState == 0) {
                    pauseDownloadTask();

                } else if (downloadState == 4) {
                    resumeDownloadTask();

                } else {
                    downloadAdFrom(DownloadStatusView.this, activity, true);
                }
            }
        });

        // An empty debounced handler makes the whole view clickable, so taps outside the action
        // label are consumed here instead of reaching views behind it.
        setOnClickListener(new ClickDebouncer() {
            @Override
            public void onDebouncedClick(View v) {
                // do nothing
            }
        });

        // The layout was inflated with attachToRoot false so that it is added here as this frame's
        // only child.
        this.addView(root);
    }

    /**
     * Issues the first request with the autoStart flag given at construction.
     */
    public void start(Activity activity) {
        downloadAdFrom(this, activity, autoStart);
    }

    /**
     * Each controller wrapper catches any Throwable, shows a short toast and prints the trace, so
     * download errors never propagate to the caller.
     */
    private void startDownloadTask() {
        try {
            DownloadController.getInstance().startDownload(adKey, adTitle, appPackageName, true);
        } catch (Throwable e) {
            ToastUtils.showToast("下载出错了~");
            e.printStackTrace();
        }
    }

    private void pauseDownloadTask() {
        try {
            DownloadController.getInstance().pauseDownload(adKey, appPackageName);
        } catch (Throwable e) {
            ToastUtils.showToast("下载出错了~");
            e.printStackTrace();
        }
    }

    private void resumeDownloadTask() {
        try {
            DownloadController.getInstance().resumeDownload(adKey, adTitle, appPackageName, true);
        } catch (Throwable e) {
            ToastUtils.showToast("下载出错了~");
            e.printStackTrace();
        }
    }

    // Re-issues the download when the request code is 1111
    public void onPermissionResult(int requestCode) {
        if (1111 == requestCode) {
            DownloadController.getInstance().downloadAd(adId, adKey, adTitle, appPackageName, autoStart);
        }
    }

    /**
     * Nulls the field after unregistering, so repeated calls do nothing.
     */
    public void unregisterReceiver() {
        if (downloadReceiver != null) {
            ReceiverRegistry.unregister(downloadReceiver);
            downloadReceiver = null;
        }
    }

    // Static accessors and forwarding helpers
    public static String getAdKey(DownloadStatusView v) {
        return v.adKey;
    }

    public static String getAppPackageName(DownloadStatusView v) {
        return v.appPackageName;
    }

    public static int getDownloadState(DownloadStatusView v) {
        return v.downloadState;
    }

    public static void startDownloadFromClick(DownloadStatusView v) {
        v.startDownloadTask();
    }

    public static void resumeDownloadFromClick(DownloadStatusView v) {
        v.resumeDownloadTask();
    }

    /**
     * Used by start and by the action-label tap; forwards to startDownloadAd with the caller's
     * autoStart flag.
     */
    public static void downloadAdFrom(DownloadStatusView v, Activity activity, boolean autoStart) {
        v.startDownloadAd(activity, autoStart);
    }

    private void startDownloadAd(Activity activity, boolean autoStart) {
        try {
            DownloadController.getInstance().downloadAd(adId, adKey, adTitle, appPackageName, autoStart);
        } catch (Throwable e) {
            ToastUtils.showToast("下载出错了~");
            e.printStackTrace();
        }
    }

    /**
     * Static bridge the receiver uses to reach the private broadcast handler.
     */
    public static void dispatchBroadcast(DownloadStatusView v, Intent intent) {
        v.onDownloadBroadcast(intent);
    }
}
