package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/** Stand-in for the Kuaishou SDK's full-screen video ad for a content page. */
public class KsDrawAd {
    public View getDrawView(Context context) {
        return KsAdSDK.placeholder(context, "沉浸式视频广告", 0xFF00695C);
    }
}
