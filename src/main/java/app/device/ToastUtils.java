/*
 * Shows a short toast through the SDK's shared context, skipping it when the context is missing or
 * the message is empty. Only API level 25 goes through ToastCompat's exception-guarded handler;
 * other levels use a plain Toast, and any exception is printed.
 */
package app.device;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import app.ads.core.AdSdk;

public class ToastUtils {
    public ToastUtils() {
    }

    public static void showToast(String message) {
        if (AdSdk.getInstance().getContext() != null && !TextUtils.isEmpty(message)) {
            try {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat.showToast(AdSdk.getInstance().getContext(), message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(AdSdk.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
