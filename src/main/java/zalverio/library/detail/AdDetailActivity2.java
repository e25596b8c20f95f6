/*
 * Shows an ad landing page inside a WebView that the activity builds in code and adds to a layout
 * container, while subclasses supply the URL, the web bridge and the ad controller. onCreate
 * inflates the layout and runs initViews. Only if a WebView was made does it wire the back button
 * and call bindAdComponents, which creates the controller and bridge and hands both to
 * WebViewHelper.setup. The page is not loaded there: bindAdComponents sets urlPending, and
 * loadPendingUrl loads getUrl() once, when later called. Back presses and activity results go to
 * the controller first, and onDestroy tears down the WebView and releases the bridge.
 */
package zalverio.library.detail;

import zalverio.library.R$id;
import zalverio.library.R$layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.click.ClickDebouncer;
import app.device.ToastUtils;
import app.ads.web.AdController;
import app.ads.web.WebBridge;
import app.ads.web.WebViewHelper;

// Base activity for ad landing pages shown in a WebView
public abstract class AdDetailActivity2 extends FragmentActivity implements DownloadListener {


    public WebView webView;
    public WebBridge adBridge;
    public RelativeLayout titleLayout;
    public TextView titleView;
    public AdController adController;
    public RelativeLayout titleBackLayout;
    public ProgressBar progressBar;
    public boolean urlPending;
    public FrameLayout videoContainer;
    public FrameLayout contentContainer;
    public View loadingView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // adController is null before bindAdComponents runs and after onDestroy, so results
        // arriving then go straight to the superclass.
        if (adController != null)
            adController.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // A true return from the controller consumes the press. Otherwise the WebView history is
        // walked back before the activity itself is closed.
        if (adController != null && adController.handleBackPressed())
            return;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public abstract String getUrl();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_admad_detail);
        initViews();
        // When WebView creation fails, initViews calls finish() and returns early, but onCreate
        // keeps running. This check stops setBackButtonListener from using titleBackLayout, which
        // is still null in that case.
        if (webView == null) {
            return;
        }
        setBackButtonListener();
        bindAdComponents();
    }

    public void initViews() {
        contentContainer = findViewById(R$id.admad_library_content);
        loadingView = findViewById(R$id.admad_library_json_loading);
        FrameLayout layoutWebView = findViewById(R$id.admad_library_layout_webView);
        videoContainer = findViewById(R$id.admad_library_video_fullView);
        try {
            // The WebView is built with the application context rather than the activity, and any
            // exception during construction or attach is only logged.
            webView = new WebView(
                    this.getApplicationContext());
            // ** 避开布局文件初始化WebView
            layoutWebView.addView(webView, new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                            .LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView == null) {
            ToastUtils.showToast("设备暂不支持WebView");
            finish();
            return;
        }
        titleView = findViewById(R$id.admad_library_title);
        titleLayout = findViewById(R$id.admad_library_rl_title);
        progressBar = findViewById(R$id.admad_library_pb_progress);
        titleBackLayout = findViewById(R$id.admad_library_backlayout);


    }

    public abstract WebBridge createWebBridge();

    public void bindAdComponents() {
        // Marks the URL as pending, so the page loads only when loadPendingUrl is called after
        // setup has configured the WebView.
        urlPending = true;
        adController = createAdController();
        adBridge = createWebBridge();
        WebViewHelper.setup(webView, adBridge, adController, this);
    }

    public abstract AdController createAdController();

    public void loadPendingUrl() {
        // The page loads at most once, because the flag is cleared before loading. Repeated calls,
        // calls before bindAdComponents and calls after onDestroy do nothing, and a failure in
        // getUrl or loadUrl is logged and not retried.
        if (urlPending && webView != null) {
            urlPending = false;
            try {
                webView.loadUrl(getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {

        if (videoContainer != null) {
            videoContainer.removeAllViews();
        }
        WebViewHelper.destroy(webView);
        // Nulling the fields makes later loadPendingUrl, onBackPressed and onActivityResult calls
        // skip the torn-down objects.
        webView = null;
        if (adBridge != null) {
            adBridge.release();
            adBridge = null;
        }
        adController = null;
        super.onDestroy();
    }

    public final void setBackButtonListener() {

        // Tapping the back area calls finish() directly, bypassing onBackPressed and therefore
        // both the controller and the WebView history.
        ClickDebouncer clickListener = new ClickDebouncer() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        };
        titleBackLayout.setOnClickListener(clickListener);
    }
}
