package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;
import java.util.List;

/** Stand-in for the ADSuyi aggregator's self-rendered native ad: its material and the views to register. */
public interface ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {
    String getIconUrl();

    String getImageUrl();

    List<String> getImageUrlList();

    String getTitle();

    String getDesc();

    int getActionType();

    String getCtaText();

    boolean hasMediaView();

    View getMediaView(ViewGroup container);

    void registerViewForInteraction(ViewGroup container, View... clickViews);
}
