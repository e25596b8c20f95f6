package app.ads.web;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.tracking.LandingPageTracker;
import zalverio.library.detail.AdDetailActivity2;

/**
 * Stand-in for the Lumiad ad SDK core's landing page controller: reports each page's load and
 * finish to the tracker, shows a page's full-screen video (Back leaves it first), and hands a
 * page's file picker the picked files.
 */
public class AdController {
    public static final int PICK_FILE = 4201;
    private final AdDetailActivity2 activity;
    private final LandingPageTracker tracker;
    private WebChromeClient.CustomViewCallback fullView;
    private ValueCallback<Uri[]> picked;

    public AdController(AdDetailActivity2 activity, LandingPageTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    public void onPageStarted(String url) {
        if (activity.loadingView != null) activity.loadingView.setVisibility(View.VISIBLE);
        if (tracker != null) tracker.onPageLoad(url);
    }

    public void onPageFinished(String url) {
        if (activity.loadingView != null) activity.loadingView.setVisibility(View.GONE);
        if (tracker != null) tracker.onPageFinished(url);
    }

    public void showFullView(View view, WebChromeClient.CustomViewCallback callback) {
        activity.videoContainer.addView(view);
        activity.videoContainer.setVisibility(View.VISIBLE);
        fullView = callback;
    }

    public void hideFullView() {
        activity.videoContainer.removeAllViews();
        activity.videoContainer.setVisibility(View.GONE);
        if (fullView != null) fullView.onCustomViewHidden();
        fullView = null;
    }

    public boolean pickFiles(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        if (picked != null) picked.onReceiveValue(null);
        picked = callback;
        try {
            activity.startActivityForResult(params.createIntent(), PICK_FILE);
        } catch (Exception e) {
            picked = null;
            return false;
        }
        return true;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FILE || picked == null) return;
        picked.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        picked = null;
    }

    public boolean handleBackPressed() {
        if (fullView == null) return false;
        hideFullView();
        return true;
    }
}
