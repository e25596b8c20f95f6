package app.ads.core;

import android.content.Context;

import app.ads.image.ImageLoader;
import app.dex.switches.SwitchConfig;

/**
 * Stand-in for the Lumiad ad SDK core's entry: its host inits it with the app's context, the ad
 * account (app id and sign key) and the switches. versionCode 1 is the "AX" flavour, whose ad
 * host is fixed in the code; this one routes through ApiUrls.
 */
public class AdSdk {
    private static final AdSdk instance = new AdSdk();
    public Context context;
    public String appId, secret;
    public SwitchConfig config;
    public ImageLoader callback;
    public int versionCode = 2;

    public static AdSdk getInstance() { return instance; }

    public void init(Context context, String appId, String secret, SwitchConfig config, ImageLoader callback) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.secret = secret;
        this.config = config;
        this.callback = callback;
    }

    public boolean isReady() { return context != null && appId != null; }

    public int getVersionCode() { return versionCode; }

    public Context getContext() { return context; }

    public SwitchConfig getConfig() { return config; }

    public ImageLoader getCallback() { return callback; }
}
