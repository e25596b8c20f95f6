package ad.model;

import android.app.Activity;

import app.ad.loader.listener.RewardAdListener;

import java.util.List;

import zalverio.library.activity.AdmobileRewardVodActivity;

/**
 * Stand-in for the Lumiad ad SDK core's reward and full-screen video ad (also named VodAdData,
 * AdmRewardAdInfo, AdmNativeRewardAd by its callers): the video with its end page and reward terms.
 * showAd plays it in the reward player page.
 */
public class RewardVodAd extends VodAdBase {
    public String endHtml;
    public List<String> skipReports, closeReports, muteReports, unmuteReports, callBackReports;
    public boolean closeable, muted;
    public int playCount, orientation, rewardCount, rewardDuration;

    public RewardVodAd(String url, String img, List<String> clickReports, List<String> displayReports, String title, String content,
                       List<String> installed, List<String> startDownload, List<String> downloaded, List<String> open, String scheme,
                       List<String> schemeReports, List<String> imageList, boolean json, String adico, String pkg, int materialType,
                       List<String> startInstall) {
        super(url, img, clickReports, displayReports, title, content, installed, startDownload, downloaded, open, scheme,
                schemeReports, imageList, json, adico, pkg, materialType, startInstall);
    }

    public void setRewardInfo(String endHtml, List<String> skip, List<String> close, List<String> mute, List<String> unmute, List<String> callBack) {
        this.endHtml = endHtml;
        skipReports = skip;
        closeReports = close;
        muteReports = mute;
        unmuteReports = unmute;
        callBackReports = callBack;
    }

    public void setCloseable(boolean closeable) { this.closeable = closeable; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public void setPlayCount(int playCount) { this.playCount = playCount; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public void setRewardCount(int rewardCount) { this.rewardCount = rewardCount; }
    public void setRewardDuration(int rewardDuration) { this.rewardDuration = rewardDuration; }

    public RewardAdListener rewardListener;

    public void setRewardAdListener(RewardAdListener listener) { rewardListener = listener; }

    /** Plays in the SDK's reward player page, which reports to the listener. */
    public void showAd(Activity activity) { AdmobileRewardVodActivity.start(activity, this); }
}
