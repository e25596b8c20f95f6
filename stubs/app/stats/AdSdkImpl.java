package app.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.core.AdSdk;
import app.ads.download.DownloadManager;
import app.ads.download.task.DownloadInfo;
import app.ads.util.SdkLogger;

/** Stand-in for the Lumiad ad SDK core's statistics: how long each shown ad stayed (from its exposure), and whether an ad can be asked for. */
public class AdSdkImpl implements AdStatsListener {
    public final Map<String, Long> durations = new ConcurrentHashMap<>();

    @Override
    public void reportDuration(String adId, long endTime) {
        DownloadInfo info = DownloadManager.getInstance().getInfo(adId);
        if (info == null || info.shownAt == 0) return;
        durations.put(adId, endTime - info.shownAt);
        SdkLogger.log("ad " + adId + " shown for " + (endTime - info.shownAt) + " ms");
    }

    @Override
    public boolean isAdAvailable(Context context, String uuid, String absId) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return AdSdk.getInstance().isReady() && network != null && network.isConnected();
    }
}
