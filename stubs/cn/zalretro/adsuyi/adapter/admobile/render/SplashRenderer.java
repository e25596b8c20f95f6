package cn.zalretro.adsuyi.adapter.admobile.render;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ad.model.AdItem;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer;
import cn.zalretro.adsuyi.adapter.admobile.ad.AdmobileBaseAdInfo;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiImageLoader;

/**
 * Stands in for the admobile adapter's splash renderer: draws the ad's picture and title with a
 * skip button counting down 5 seconds; reports the exposure once the picture is in and the
 * container shown, a tap as a click, skip as skip then close, the end of the countdown as close.
 */
public class SplashRenderer {
    public static final int SECONDS = 5;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ADSuyiSplashAdContainer container;
    private final AdmobileBaseAdInfo<ADSuyiSplashAdListener, AdItem> adInfo;
    private ADSuyiSplashAdListener listener;
    private ADSuyiExposeChecker exposeChecker;
    private TextView skip;
    private int left = SECONDS;
    private boolean exposed;

    public SplashRenderer(ADSuyiSplashAdContainer container, AdmobileBaseAdInfo<ADSuyiSplashAdListener, AdItem> adInfo, ADSuyiSplashAdListener listener) {
        this.container = container;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                skip.setText("跳过 " + left--);
                main.postDelayed(this, 1000);
            } else {
                close(false);
            }
        }
    };

    public void render() {
        AdItem ad = adInfo.getAdapterAdInfo();
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView title = new TextView(container.getContext());
        title.setText(ad.getTitle());
        skip = new TextView(container.getContext());
        container.removeAllViews();
        container.addView(image, new FrameLayout.LayoutParams(-1, -1));
        container.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        container.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        image.setOnClickListener(v -> {
            if (listener == null) return;
            ad.onClicked(v);
            listener.onAdClick(adInfo);
        });
        skip.setOnClickListener(v -> close(true));
        ADSuyiImageLoader.load(image, ad.getImageUrl(), new ADSuyiImageLoaderCallback() {
            @Override
            public void onSuccess() {
                adInfo.markRendered();
                expose();
            }
        });
        exposeChecker = new ADSuyiExposeChecker(() -> {
            adInfo.markValid();
            expose();
        });
        exposeChecker.startExposeCheck(container);
        tick.run();
    }

    private void expose() {
        if (exposed || listener == null || !adInfo.isReadyToShow()) return;
        exposed = true;
        adInfo.getAdapterAdInfo().onExposed(container);
        listener.onAdExpose(adInfo);
    }

    private void close(boolean skipped) {
        ADSuyiSplashAdListener l = listener;
        release();
        if (l != null) {
            if (skipped) l.onAdSkip(adInfo);
            l.onAdClose(adInfo);
        }
    }

    public void release() {
        listener = null;
        main.removeCallbacks(tick);
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }
}
