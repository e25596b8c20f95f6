package com.xuexiang.xupdate;

import android.content.Context;
import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Replacement for the XUpdate library (served by no registry here): newBuild gives the builder of
 * an {@link UpdateManager}, which shows the update prompt and downloads the package; the app
 * follows a download through the one {@link DownloadListener} it sets here.
 */
public class XUpdate {

    /** Told when a download starts and as it goes, on the main thread. */
    public interface DownloadListener {
        void onStart(UpdateEntity entity);

        void onProgress(int percent);
    }

    private static final XUpdate INSTANCE = new XUpdate();
    private DownloadListener downloadListener;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    DownloadListener getDownloadListener() {
        return downloadListener;
    }
}
