package app.ads.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/** Stand-in for the Lumiad ad SDK core's script bridge on a landing page (window.admobile): the page may close itself. */
public class WebBridge {
    private Activity activity;

    public WebBridge(Activity activity) { this.activity = activity; }

    @JavascriptInterface
    public void close() {
        Activity a = activity;
        if (a != null) a.runOnUiThread(a::finish);
    }

    public void release() { activity = null; }
}
