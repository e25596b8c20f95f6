package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

/** Stand-in for the Huawei ads kit's splash view: shows a placeholder, then is dismissed. */
public class SplashView extends FrameLayout {

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (!HwAds.initialized()) {
                listener.onAdFailedToLoad(1);
                return;
            }
            removeAllViews();
            addView(HwAds.placeholder(getContext(), "开屏广告"));
            listener.onAdLoaded();
            // This stub dismisses after a fixed 3000 ms, while the HMS splash view dismisses when
            // the ad's display ends.
            main.postDelayed(listener::onAdDismissed, 3000);
        });
    }
}
