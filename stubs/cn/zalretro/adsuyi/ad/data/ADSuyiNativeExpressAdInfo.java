package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ADSuyi aggregator's template native ad: a ready view to put in a container. */
public interface ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    View getNativeExpressAdView(ViewGroup container);

    void render(ViewGroup container);
}
