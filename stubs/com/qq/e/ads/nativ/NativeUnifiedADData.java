package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native ad: binding puts the ad mark in the container, makes the
 * given views report clicks and reports the exposure; a video ad plays a placeholder video in the
 * media view and reports its start, and its end after 15 seconds.
 */
public class NativeUnifiedADData {
    public static final int PATTERN_IMAGE = 1;
    public static final int PATTERN_VIDEO = 2;
    private static final long VIDEO_MILLIS = 15_000;

    private final int patternType;
    private final String title;
    private final String desc;
    private final Handler main = new Handler(Looper.getMainLooper());
    private NativeADEventListener listener;

    NativeUnifiedADData(int patternType, String title, String desc) {
        this.patternType = patternType;
        this.title = title;
        this.desc = desc;
    }

    public int getAdPatternType() {
        return patternType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * These are fixed values in this stub: no ad is an app ad and the status is always 0.
     */
    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> customClickViews) {
        TextView logo = new TextView(context);
        logo.setText("广告");
        logo.setTextSize(10);
        logo.setGravity(Gravity.CENTER);
        logo.setTextColor(Color.WHITE);
        logo.setBackgroundColor(0x99000000);
        container.addView(logo, logoParams);
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : customClickViews) {
            view.setOnClickListener(click);
        }
        main.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    /**
     * Every view gets one solid colour here and defaultImage is unused; no ad image is loaded.
     */
    public void bindImageViews(List<ImageView> imageViews, int defaultImage) {
        for (ImageView view : imageViews) {
            view.setImageDrawable(new ColorDrawable(Color.parseColor("#5C6BC0")));
        }
    }

    /**
     * The option is ignored and no video plays; the end comes on a fixed 15-second timer, even if
     * the media view is gone.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        mediaView.removeAllViews();
        TextView video = new TextView(mediaView.getContext());
        video.setText(title);
        video.setGravity(Gravity.CENTER);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(Color.parseColor("#283593"));
        mediaView.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        video.setOnClickListener(v -> mediaListener.onVideoClicked());
        main.post(() -> {
            mediaListener.onVideoInit();
            mediaListener.onVideoLoading();
            mediaListener.onVideoLoaded((int) (VIDEO_MILLIS / 1000));
            mediaListener.onVideoReady();
            mediaListener.onVideoStart();
        });
        main.postDelayed(mediaListener::onVideoCompleted, VIDEO_MILLIS);
    }
}
