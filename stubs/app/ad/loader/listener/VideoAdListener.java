package app.ad.loader.listener;

import ad.model.VideoAd;

/**
 * Stand-in for the Lumiad ad SDK core's video ad callbacks (also named AdmVideoAdListener and
 * ExpressAdListener by its callers).
 */
public interface VideoAdListener {
    void onVideStart(VideoAd ad);

    void onVideoFinish(VideoAd ad);

    void onVideoError(VideoAd ad);

    void onVideoCoverLoadSuccess();

    void onVideoCoverLoadError();
}
