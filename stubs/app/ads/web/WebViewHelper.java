package app.ads.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import zalverio.library.detail.AdDetailActivity2;

/**
 * Stand-in for the Lumiad ad SDK core's WebView helper: settings for ad pages; a landing page's
 * clients (load and finish to the controller, progress and title to the page's bar, links of other
 * schemes to the app that handles them, full-screen video, file picking); release of a WebView.
 */
public class WebViewHelper {

    public static void prepare(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public static void setup(WebView webView, WebBridge bridge, final AdController controller, final AdDetailActivity2 activity) {
        if (webView == null) return;
        prepare(webView);
        webView.addJavascriptInterface(bridge, "admobile");
        webView.setDownloadListener(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                controller.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                controller.onPageFinished(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) return false;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ignored) {
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (activity.progressBar == null) return;
                activity.progressBar.setProgress(progress);
                activity.progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (activity.titleView != null) activity.titleView.setText(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                controller.showFullView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                controller.hideFullView();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return controller.pickFiles(callback, params);
            }
        });
    }

    public static void release(WebView webView) {
        if (webView == null) return;
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.stopLoading();
        webView.destroy();
    }

    public static void destroy(WebView webView) {
        if (webView == null) return;
        webView.setWebChromeClient(null);
        webView.clearHistory();
        release(webView);
    }
}
