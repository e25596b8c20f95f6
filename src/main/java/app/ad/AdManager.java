/*
 * Lazily creates one shared instance whose constructor builds a stats listener, then forwards
 * duration reports and ad availability checks to that listener.
 */
package app.ad;

import android.content.Context;

import app.stats.AdSdkImpl;
import app.stats.AdStatsListener;

/**
 * Singleton that forwards ad statistics calls to the stats implementation.
 */
public class AdManager {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed object.
     */
    public static volatile AdManager instance;

    public AdStatsListener statsListener;

    public AdManager() {
        statsListener = new AdSdkImpl();
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void track(String adId, long endTime) {

        if (statsListener != null){
            statsListener.reportDuration(adId, endTime);
        }
    }

    /**
     * Synchronized, so availability checks run one at a time; returns false when no listener is
     * set.
     */
    public synchronized boolean requestAd(Context context, String uuid, String absId) {

        return statsListener != null && statsListener.isAdAvailable(context, uuid, absId);
    }
}
