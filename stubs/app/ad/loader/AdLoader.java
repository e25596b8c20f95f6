package app.ad.loader;

import app.ad.loader.listener.AdLoadListener;

/**
 * Stand-in for the Lumiad ad SDK core's loader (also named sdk.ad.load.AdLoader and
 * adsdk.core.ad.AdLoader by its callers): what AdLoaderFactory hands out.
 */
public interface AdLoader {
    void setSize(int width, int height);

    void setType(int type);

    void setMuted(boolean muted);

    void setTestMode(boolean testMode);

    void load(boolean ssp, boolean standby, String ad, String floorId, String mid, AdLoadListener listener);

    void release();

    /** The adapter's names for the same settings: the parser reads type as the reward duration, muted as skippable, testMode as vertical. */
    default void setTimeout(int seconds) { setType(seconds); }

    default void setVideo(boolean video) { setTestMode(video); }

    default void setSkipEnabled(boolean skippable) { setMuted(skippable); }

    default void setAdSize(int width, int height) { setSize(width, height); }

    default void loadAd(boolean ssp, boolean standby, String ad, String floorId, String mid, AdLoadListener listener) {
        load(ssp, standby, ad, floorId, mid, listener);
    }
}
