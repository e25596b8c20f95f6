package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

/** Stand-in for the ADSuyi aggregator's InnerNotice ad: shown once, when ready. */
public interface ADSuyiInnerNoticeAdInfo extends ADSuyiAdInfo {
    void showInnerNoticeAd(Activity activity);

    boolean hasShown();

    boolean hasExpired();

    boolean isReady();
}
