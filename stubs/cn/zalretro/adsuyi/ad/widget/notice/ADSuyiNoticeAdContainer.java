package cn.zalretro.adsuyi.ad.widget.notice;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the ADSuyi aggregator's in-app notice view. */
public class ADSuyiNoticeAdContainer extends LinearLayout {
    public ADSuyiNoticeAdContainer(Context context) {
        super(context);
    }
}
