package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ADSuyi aggregator's splash container: the view a splash ad is drawn into. */
public class ADSuyiSplashAdContainer extends FrameLayout {
    public ADSuyiSplashAdContainer(Context context) {
        super(context);
    }
}
