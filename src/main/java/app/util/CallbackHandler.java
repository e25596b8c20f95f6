package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread whose messages go to the given callback.
 */
public class CallbackHandler extends Handler {

    public CallbackHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public void sendMessage(int what) {
        sendEmptyMessage(what);
    }
}
