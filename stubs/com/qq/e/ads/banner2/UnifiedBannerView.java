package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/** Stand-in for the GDT ad SDK's banner: loadAD draws a placeholder banner in itself and reports it. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!GDTAdSdk.initialized()) {
                listener.onNoAD(new AdError(2003, "SDK未初始化"));
                return;
            }
            removeAllViews();
            addView(GDTAdSdk.placeholder(getContext(), "横幅广告"), new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (50 * getResources().getDisplayMetrics().density)));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    /** Clears the banner; the view can load again. */
    public void destroy() {
        removeAllViews();
    }
}
