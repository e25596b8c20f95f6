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
}
