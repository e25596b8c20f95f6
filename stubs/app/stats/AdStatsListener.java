package app.stats;

import android.content.Context;

/** Stand-in for the Lumiad ad SDK core's statistics interface. */
public interface AdStatsListener {
    void reportDuration(String adId, long endTime);

    boolean isAdAvailable(Context context, String uuid, String absId);
}
