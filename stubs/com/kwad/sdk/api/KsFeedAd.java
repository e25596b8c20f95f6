package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Kuaishou SDK's feed ad: a placeholder as wide as the request asked. */
public class KsFeedAd {
    private final int width;

    KsFeedAd(int width) {
        this.width = width;
    }

    public View getFeedView(Context context) {
        View view = KsAdSDK.placeholder(context, "信息流广告", 0xFF00695C);
        int height = (int) (120 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
