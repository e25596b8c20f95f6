/*
 * Loads one ad by checking that the ad type is one of seven accepted names, picking a server url
 * for it, and passing the stored size, type, test and mute settings to an HTTP requester that
 * reports back through the listener. The setters must be called before load for their values to
 * reach the request. After release drops the requester, load only reports a failure.
 */
package app.ad.request;

import app.ad.loader.AdLoader;
import app.ad.loader.listener.AdLoadListener;

public class AdLoaderImpl implements AdLoader {

    public AdHttpRequester requester = new AdHttpRequester();
    public int width;
    public int height;
    public int type;
    public boolean testMode;
    public boolean muted;

    public AdLoaderImpl() {

    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setType(int type) {

        this.type = type;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    @Override
    public void load(final boolean ssp, final boolean standby, final String ad,
                     String floorId, String mid, final AdLoadListener listener) {
        // Unknown names fail here, before any url lookup or network work.
        if (!"STARTUP".equals(ad)
                && !"BANNER".equals(ad)
                && !"INFORMATION".equals(ad)
                && !"REWARD_VIDEO".equals(ad)
                && !"FULL_SCREEN_VIDEO".equals(ad)
                && !"INNER_NOTICE".equals(ad)
                && !"DRAW_VIDEO".equals(ad) ) {
            notifyFailed(listener, "Lumiad\u5e7f\u544a\u7c7b\u578b\u6709\u8bef");
            return;
        }
        if (requester != null) {

            // DRAW_VIDEO passes the check above, but getUrl maps it to an empty string, so the
            // requester reports a failure for it.
            String url = AdUrlBuilder.getUrl(ssp, standby, ad);

            // For REWARD_VIDEO the flags are video true, fullScreen false and drawVideo false;
            // FULL_SCREEN_VIDEO sets both video and fullScreen.
            requester.requestAd(url,
                    "REWARD_VIDEO".equals(ad) ||
                            "FULL_SCREEN_VIDEO".equals(ad),
                    "FULL_SCREEN_VIDEO".equals(ad),
                    "DRAW_VIDEO".equals(ad),
                    testMode, width, height,type,floorId,mid, listener, muted);
        } else {
            notifyFailed(listener, "Lumiad\u5e7f\u544a\u52a0\u8f7d\u5668\u521d\u59cb\u5316\u5931\u8d25");
        }
    }

    /**
     * Reports a failure to the listener, if there is one.
     */
    public final void notifyFailed(AdLoadListener listener, String reason) {
        if (listener != null) {
            listener.onFailed(reason);
        }
    }

    /**
     * Releases the requester.
     */
    @Override
    public void release() {
        if (requester != null) {
            requester.release();
            // Nulling the field sends any later load into the failure branch instead of using a
            // closed client.
            requester = null;
        }
    }
}
