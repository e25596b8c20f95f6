package app.ad.request;

import android.text.TextUtils;
import android.util.Base64;

import app.ads.http.AdClient;
import app.ad.loader.listener.AdLoadListener;
import ad.model.AdItem;
import app.ads.core.AdSdk;
import app.device.AdMaterialParser;
import app.device.response.ResponseDecoder;
import app.net.HttpFactory;
import app.ads.config.ParamsProvider;
import app.util.Md5Utils;

import com.ciba.http.listener.SimpleHttpListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Requests ad data from the ad server and parses the response into an {@link AdItem}.
 */
public class AdHttpRequester {

    public AdClient httpClient;
    public boolean released;

    public AdHttpRequester() {
        httpClient = HttpFactory.getInstance().createDefaultClient();
    }

    /**
     * Marks this requester as released and closes the HTTP client.
     */
    public void release() {
        released = true;
        if (httpClient != null) {
            httpClient.cancelAll();
            httpClient = null;
        }
    }

    /**
     * Reports the result to the listener unless there is none or this requester was released.
     *
     * @param listener
     * @param material
     */
    public final void deliver(AdLoadListener listener, AdItem material, boolean success, String message) {
        if (listener == null) {
            return;
        }

        if (released) {
            return;
        }
        if (success && material != null) {
            listener.onSuccess(material);
        }
        else {
            listener.onFailed(message);
        }
    }

    /**
     * Requests an ad from the given url and hands the parsed result to the listener.
     *
     * @param url      ad server url
     * @param video    whether a video ad is requested
     * @param height   ad height
     * @param listener asynchronous callback
     */
    public void requestAd(String url, final boolean video, final boolean fullScreen, final boolean drawVideo, final boolean testMode,
                          final int width, final int height, final int type, final String floorId ,
                          final String mid, final AdLoadListener listener, final boolean muted) {
        if (!AdSdk.getInstance().isReady() || httpClient == null || TextUtils.isEmpty(url)) {
            deliver(listener, null, false, "Lumiad\u672a\u521d\u59cb\u5316\u6216\u53c2\u6570\u5f02\u5e38");
            return;
        }

        SimpleHttpListener callback = new SimpleHttpListener() {
            @Override
            public void onRequestFailed(int status, String message) {
                deliver(listener, null, false, message);
            }

            @Override
            public void onRequestSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    deliver(listener, null, false, "Lumiad\u5e7f\u544a\u6570\u636e\u4e3a\u7a7a");
                }
                else {
                    parseAd(response, video, fullScreen, drawVideo, testMode,type, listener, muted);
                }
            }
        };

        Map<String, String> map = ParamsProvider.getInstance().getParamMap();

        if (testMode) {
            map.put("orientation", "1");
        }

        if (width > 0 && height > 0) {
            map.put("adwidth", width + "");
            map.put("adheight", height + "");
        }

        if (!TextUtils.isEmpty(floorId)) {
            map.put("posid", floorId);
        }
        if (!TextUtils.isEmpty(mid)) {
            map.put("uniqueid", mid);
        }

        if(url.startsWith("http://ax.lumiad.example")){
            // This host takes the parameters as they are
            httpClient.get(url, map, callback);
        } else {
            Map<String, String> union = new HashMap<String, String>(2);
            boolean isJson;
            try {
                long time = System.currentTimeMillis();
                map.put("appid", ParamsProvider.getInstance().getAppId());
                map.put("ts", time + "");

                // Sign the timestamp together with the sign key
                String input = time + ParamsProvider.getInstance().getSecret();
                String sign = Md5Utils.md5(input);

                if (sign != null) {
                    map.put("sign", sign);
                } else {
                    map.put("sign", "");
                }

                JSONObject videoJson = ResponseDecoder.decode(Base64.encodeToString(new JSONObject(map).toString().getBytes("utf-8"), Base64.NO_WRAP));
                if (videoJson != null) {
                    union.put("v", "2");
                    union.put("json", Base64.encodeToString(videoJson.toString().getBytes("utf-8"), Base64.NO_WRAP));
                    isJson = true;
                } else {
                    isJson = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isJson = false;
            }
            if (isJson && !union.isEmpty()) {
                httpClient.post(url, union, callback);
            } else {
                deliver(listener, null, false, "Lumiad\u5e7f\u544a\u53c2\u6570\u51c6\u5907\u65f6\u53d1\u751f\u5f02\u5e38");
            }
        }
    }

    /**
     * Parses the response and reports the ad, or a failure if it is missing or has no usable material.
     *
     * @param response  server response
     * @param video     whether a video ad was requested
     * @param listener  asynchronous callback
     */
    public final void parseAd(String response, boolean video, boolean fullScreen, boolean drawVideo, boolean testMode,
                         int type, AdLoadListener listener, boolean muted) {
        AdItem item = AdMaterialParser.parseAdMaterial(response, video, fullScreen, drawVideo, testMode,type, muted);

        if (item == null) {
            deliver(listener, null, false, "\u5e7f\u544a\u6570\u636e\u89e3\u6790\u5f02\u5e38");
            return;
        }

        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getDescription()) && TextUtils.isEmpty(item.getImageUrl())
                && TextUtils.isEmpty(item.getPackageName()) && TextUtils.isEmpty(item.getDeepLink())
                && item.isListEmpty(item.getImages()) && item.isListEmpty(item.getThumbnails()) && item.isListEmpty(item.getClickUrls())) {
            deliver(listener, null, false, "\u65e0\u6548\u7684\u5e7f\u544a\u6570\u636e\uff0c\u9700\u8981\u7684\u91cd\u8981\u5e7f\u544a\u7d20\u6750\uff08\u6807\u9898\u3001\u56fe\u7247\u3001\u843d\u5730\u9875\u7b49\uff09\u5747\u4e3a\u7a7a");
            return;
        }
        deliver(listener, item, true, null);
    }
}
