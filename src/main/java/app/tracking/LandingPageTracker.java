/*
 * Reports landing-page navigation to ApiUrls.landPageUrl: load and close go as GET requests, and
 * finish goes as a POST with the source and current URLs. sourceUrl is captured on the first load
 * after construction and again after each finish. jumpCount starts at 1 and rises after every
 * finish. No report is sent when HttpProvider has no client.
 */
package app.tracking;

import android.text.TextUtils;

import app.ads.config.HttpProvider;
import app.ads.config.ParamsProvider;
import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class LandingPageTracker {

    public final String channel;
    public final String appId;
    public final String machineId;
    public boolean firstLoad = true;
    public int jumpCount = 1;//跳转次数
    public String sourceUrl;
    public String currentUrl;

    public LandingPageTracker(String channelId) {
        this.channel = channelId;
        this.appId = ParamsProvider.getInstance().getAppId();
        this.machineId = ParamsProvider.getInstance().getMachineId();
    }

    public void onPageLoad(String url) {
        // firstLoad is reset by onPageFinished. For example: load A, load B, finish B reports
        // source A, current B, jump 1. A following load C becomes the new source with jump 2.
        if (firstLoad) {
            firstLoad = false;
            sourceUrl = url;
        }
        reportLoad(url);
    }

    public void onPageFinished(String url) {
        firstLoad = true;
        currentUrl = url;
        reportFinish();
        // The increment comes after reportFinish, so the finish report carries the count before it
        // rises.
        jumpCount++;
    }

    public void reportClose() {
        if (HttpProvider.getInstance().getClient() != null && !TextUtils.isEmpty(currentUrl)) {
            Map<String, String> map = buildParams("close", currentUrl);
            HttpProvider.getInstance().getClient().getWithListener(ApiUrls.landPageUrl, map, null);
        }
    }

    public final void reportLoad(String url) {
        if (HttpProvider.getInstance().getClient() != null && !TextUtils.isEmpty(url)) {
            Map<String, String> map = buildParams("load", url);
            HttpProvider.getInstance().getClient().getWithListener(ApiUrls.landPageUrl, map, null);
        }
    }

    public final void reportFinish() {
        if (HttpProvider.getInstance().getClient() != null) {
            if (!TextUtils.isEmpty(sourceUrl) && !TextUtils.isEmpty(currentUrl)) {
                // A finish on about:blank is not reported, though onPageFinished still counts the
                // jump.
                if (!"about:blank".equalsIgnoreCase(currentUrl)) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("sourceurl", sourceUrl);
                    map.put("currenturl", currentUrl);
                    map.put("machine", machineId);
                    // The two ids are joined with no separator, so "app1" and "ch2" give
                    // "app1ch2".
                    map.put("channel", appId + channel);
                    map.put("jump", jumpCount + "");
                    // Here the method travels in the query string, not in the parameter map as in
                    // buildParams.
                    String fullUrl = ApiUrls.landPageUrl + "?method=finish";
                    HttpProvider.getInstance().getClient().post(fullUrl, map, null);
                }
            }
        }
    }

    public final Map<String, String> buildParams(String action, String targetUrl) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", action);
        map.put("url", targetUrl);
        map.put("machine", machineId);
        map.put("channel", appId + channel);
        map.put("jump", jumpCount + "");
        return map;
    }
}
