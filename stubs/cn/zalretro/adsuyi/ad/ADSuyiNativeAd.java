package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ADSuyi aggregator's native-ad loader: loadAd answers on the main thread with
 * template ads whose view is a placeholder as wide as the extras ask; rendering reports the
 * exposure, a tap on it the click. Released loaders report nothing.
 */
public class ADSuyiNativeAd {
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ADSuyiExtraParams extraParams;
    private ADSuyiNativeAdListener listener;
    private boolean released;

    public ADSuyiNativeAd(Activity activity) {
        this.activity = activity;
    }

    public void setLocalExtraParams(ADSuyiExtraParams params) {
        extraParams = params;
    }

    public void setListener(ADSuyiNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId, int count) {
        main.post(() -> {
            if (released || listener == null) {
                return;
            }
            if (!ADSuyiSdk.getInstance().initialized()) {
                listener.onAdFailed(new ADSuyiError(-1, "sdk not initialized"));
                return;
            }
            List<ADSuyiNativeAdInfo> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new ExpressAd());
            }
            listener.onAdReceive(ads);
        });
    }

    public void release() {
        released = true;
        listener = null;
    }

    private class ExpressAd implements ADSuyiNativeExpressAdInfo {
        private View view;

        @Override
        public View getNativeExpressAdView(ViewGroup container) {
            if (view == null) {
                TextView ad = new TextView(activity);
                ad.setText("聚合广告");
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(Color.parseColor("#6A1B9A"));
                int width = extraParams != null && extraParams.getAdSize() != null && extraParams.getAdSize().getWidth() > 0
                        ? extraParams.getAdSize().getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
                ad.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (120 * activity.getResources().getDisplayMetrics().density)));
                ad.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClick(this);
                    }
                });
                view = ad;
            }
            return view;
        }

        @Override
        public void render(ViewGroup container) {
            main.post(() -> {
                if (listener != null) {
                    listener.onAdExpose(this);
                }
            });
        }
    }
}
