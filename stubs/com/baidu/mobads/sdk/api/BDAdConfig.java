package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import standin.AdViews;

/**
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served here): init() records the
 * app and logs it; after it the SDK's loads answer on the main thread with placeholder ads, before
 * it they fail.
 */
public class BDAdConfig {
    private static boolean initialized;
    private final String appName;
    private final String appsid;

    private BDAdConfig(Builder builder) {
        appName = builder.appName;
        appsid = builder.appsid;
    }

    public void init() {
        initialized = true;
        Log.i("BDAdConfig", "init appsid=" + appsid + " appName=" + appName);
    }

    /** Whether init ran; the stand-in's loaders fail until it has. */
    public static boolean initialized() {
        return initialized;
    }

    /** A box in this network's colour with a label, standing for an ad's content. */
    static View placeholder(Context context, String label) {
        return AdViews.placeholder(context, label, Color.parseColor("#2E7D32"));
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
