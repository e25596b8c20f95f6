package app.ads.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import app.ads.core.AdSdk;

/** Stand-in for the Lumiad ad SDK core's receiver registry: the app's own broadcasts, on its context. */
public class ReceiverRegistry {
    public static void register(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        Context context = AdSdk.getInstance().getContext();
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(receiver, filter);
    }

    public static void unregister(BroadcastReceiver receiver) {
        try {
            AdSdk.getInstance().getContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
