package app.ad.loader.listener;

/**
 * Stand-in for the Lumiad ad SDK core's reward and full-screen video callbacks (also named
 * AdmRewardAdListener by its callers).
 */
public interface RewardAdListener {
    void onAdExposure();

    void onAdClose();

    void onAdClick();

    void onVideoError();

    void onAdReward();

    void onVideoSkip();

    void onVideoCompleted();
}
