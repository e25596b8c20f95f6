package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdListener;

/** Stand-in for the Huawei ads kit's native ad: its texts and media. */
public class NativeAd {

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    private final MediaContent mediaContent = new MediaContent("华为广告");
    final AdListener listener;

    NativeAd(AdListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        // This stub always returns the same fixed text, while the HMS ads kit's getTitle gives the
        // loaded ad's title.
        return "华为广告";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getAdSource() {
        return "HUAWEI Ads";
    }

    public String getCallToAction() {
        return "查看详情";
    }
}
