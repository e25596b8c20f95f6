package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.qq.e.comm.managers.GDTAdSdk;

/** Stand-in for the GDT ad SDK's template ad view: render() draws it and reports the render and the exposure. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        // Height is fixed at 120 dp whatever the ADSize asks; a width of zero or less becomes
        // match-parent.
        int width = size.width > 0 ? (int) (size.width * density) : LayoutParams.MATCH_PARENT;
        setLayoutParams(new LayoutParams(width, (int) (120 * density)));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        removeAllViews();
        addView(GDTAdSdk.placeholder(getContext(), "广点通广告"), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }
}
