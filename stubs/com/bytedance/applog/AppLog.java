package com.bytedance.applog;

import android.content.Context;
import android.util.Log;
import app.config.UriConfig;
import app.network.RequestListener;
import app.network.RequestParams;
import app.network.RequestTask;
import com.bytedance.bdtracker.i_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import vendor.applog.config.AppLogConfig;

/**
 * Stand-in for the AppLog analytics SDK (not served here): it keeps its settings and the events
 * reported to it; flush() sends them, on a thread of its own, through the app's RequestTask to the
 * events endpoint of UriConfig.fromSetting() (a loopback stand-in), gzipped while
 * encrypt-and-compress is on. Without that setting nothing is sent; a refused batch is kept for
 * the next flush.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static final List<JSONObject> events = new ArrayList<>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static AppLogConfig config;
    private static volatile boolean encryptAndCompress;

    public static void init(Context context, AppLogConfig appLogConfig) {
        config = appLogConfig;
    }

    public static boolean getEncryptAndCompress() {
        return encryptAndCompress;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        try {
            events.add(new JSONObject().put("event", event).put("params", params)
                    .put("local_time_ms", System.currentTimeMillis()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized void flush() {
        UriConfig uriConfig = UriConfig.fromSetting();
        if (config == null || uriConfig == null || events.isEmpty()) {
            return;
        }
        List<JSONObject> batch = new ArrayList<>(events);
        events.clear();
        JSONObject header;
        try {
            header = new JSONObject().put("aid", config.getAppId()).put("channel", config.getChannel());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        RequestParams params = new RequestParams(header, new JSONArray(batch));
        sender.execute(new RequestTask(uriConfig, params, config.getAppId(), new RequestListener<i_2>() {
            @Override
            public void onSuccess(i_2 data) {
                Log.i(TAG, "sent " + batch.size() + " events");
            }

            @Override
            public void onFailure(int code, String message) {
                Log.w(TAG, "events refused: " + code + " " + message);
                synchronized (AppLog.class) {
                    events.addAll(0, batch);
                }
            }
        }));
    }
}
