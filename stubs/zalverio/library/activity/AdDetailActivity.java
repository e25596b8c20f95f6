package zalverio.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.ad.AdManager;
import app.ads.web.AdController;
import app.ads.web.WebBridge;
import app.tracking.LandingPageTracker;
import zalverio.library.detail.AdDetailActivity2;

/**
 * Stand-in for the zalverio library's landing page: AdDetailActivity2 on the ad's address, its
 * loads, finishes and close reported by a LandingPageTracker for the ad, its time on screen to
 * AdManager; a file the page offers goes to the app that opens it.
 */
public class AdDetailActivity extends AdDetailActivity2 {
    public LandingPageTracker tracker;

    public static void start(Context context, String url, String adId) {
        Intent intent = new Intent(context, AdDetailActivity.class).putExtra("url", url).putExtra("adId", adId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tracker = new LandingPageTracker(getIntent().getStringExtra("adId"));
        super.onCreate(savedInstanceState);
        loadPendingUrl();
    }

    @Override
    public String getUrl() { return getIntent().getStringExtra("url"); }

    @Override
    public WebBridge createWebBridge() { return new WebBridge(this); }

    @Override
    public AdController createAdController() { return new AdController(this, tracker); }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        tracker.reportClose();
        AdManager.getInstance().track(getIntent().getStringExtra("adId"), System.currentTimeMillis());
        super.onDestroy();
    }
}
