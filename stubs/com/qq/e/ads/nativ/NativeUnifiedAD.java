package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's native-ad loader: loadData answers on the main thread with the
 * asked number of placeholder ads, video and image ones in turn (after GDTAdSdk.init).
 */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!GDTAdSdk.initialized()) {
                listener.onNoAD(new AdError(2003, "SDK未初始化"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData(i % 2 == 0 ? NativeUnifiedADData.PATTERN_VIDEO : NativeUnifiedADData.PATTERN_IMAGE,
                        "广告 " + (i + 1), "点击了解更多"));
            }
            listener.onADLoaded(ads);
        });
    }
}
