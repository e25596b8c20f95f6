/*
 * Wraps a Toast's internal handler so exceptions thrown while the toast processes its messages are
 * printed instead of escaping. Reflection handles to the toast's hidden TN object and its handler
 * field are resolved once at class load, and showToast builds a toast, swaps in SafeToastHandler,
 * then shows it.
 */
package app.device;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastCompat {

    public static Field toastTn;
    public static Field toastHandler;

    static {
        // If either field is missing, the handles stay null and each later hookToast call fails
        // inside its own catch, leaving that toast unhooked.
        try {
            toastTn = Toast.class.getDeclaredField("mTN");
            toastTn.setAccessible(true);

            toastHandler = toastTn.getType().getDeclaredField("mHandler");
            toastHandler.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(final Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // Hooking happens before show() so the replacement handler is in place when the toast's
        // messages arrive.
        hookToast(toast);
        toast.show();
    }

    public static void hookToast(Toast toast) {
        try {
            Object tn = toastTn.get(toast);
            Handler preHandler = (Handler) toastHandler.get(tn);
            // The new handler uses the no-argument constructor, so it binds to the calling
            // thread's looper; on a thread without one that throws, which is caught and leaves the
            // original handler in place.
            toastHandler.set(tn, new SafeToastHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Wraps the toast's internal handler so exceptions during dispatch are swallowed
    public static class SafeToastHandler extends Handler {

        public Handler delegate;

        public SafeToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // The base dispatch runs a message's own callback or else calls handleMessage,
                // which forwards to the original handler.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {

            if (delegate != null) {
                delegate.handleMessage(msg);
            }
        }
    }

}
