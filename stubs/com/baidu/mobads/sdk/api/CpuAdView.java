package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the Baidu SDK's content feed view: requestData fills it with a few placeholder
 * articles of its channel and reports their impression; before init it reports a load error.
 */
public class CpuAdView extends ScrollView {

    public interface CpuAdViewInternalStatusListener {
        void onAdImpression(String impressionAdNums);

        void onAdClick();

        void onLpContentStatus(java.util.Map<String, Object> data);

        void onExitLp();

        void onContentImpression(String impressionContentNums);

        void onContentClick();

        void loadDataError(String message);
    }

    private static final int ITEMS = 5;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;
    private final LinearLayout list;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.channelId = channelId;
        this.listener = listener;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        // Fills the container it is added to, whatever that container's default layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void requestData() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!BDAdConfig.initialized()) {
                listener.loadDataError("sdk not initialized");
                return;
            }
            list.removeAllViews();
            int height = (int) (160 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < ITEMS; i++) {
                android.view.View item = BDAdConfig.placeholder(getContext(), "频道 " + channelId + " · 内容 " + (i + 1));
                item.setOnClickListener(v -> listener.onContentClick());
                list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }
            listener.onContentImpression(String.valueOf(ITEMS));
        });
    }

    /**
     * Empty in this stub, as is onPause, since it hosts no web page; the SDK's view passes both on
     * to the page it shows.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        list.removeAllViews();
    }
}
