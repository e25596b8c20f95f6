package cn.zalretro.adsuyi.ad.listener;

import android.os.SystemClock;
import android.view.View;

/** Stand-in for the ADSuyi aggregator's click listener that lets through one tap in 500 ms. */
public abstract class ADSuyiSingleClickListener implements View.OnClickListener {
    private long last = -1000;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - last >= 500) {
            last = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
