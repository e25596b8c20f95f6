package cn.zalretro.adsuyi;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;
import app.ads.core.AdSdk;
import app.dex.switches.SwitchConfig;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.util.ADSuyiImageLoader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the ADSuyi ad aggregator (not served here). init records the app and starts its one
 * platform, admobile: the Lumiad ad core (AdSdk) with the platform account the aggregator's console
 * would hand over (system properties app.adsuyi.admobile.appId and app.adsuyi.admobile.key) and the
 * aggregator's image loader. The console's style of each ad position comes from the system property
 * app.adsuyi.positions ("posId=STYLE,..."; FEED is self-rendered, other styles name a template,
 * unlisted positions are "PIC" templates). Every ad callback is logged under the tag ADSuyiAd.
 */
public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private ADSuyiInitConfig config;
    private Application application;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, ADSuyiInitConfig initConfig) {
        this.application = application;
        config = initConfig;
        Log.i("ADSuyiSdk", "init appId=" + initConfig.getAppId());
        AdSdk.getInstance().init(application, System.getProperty("app.adsuyi.admobile.appId"), System.getProperty("app.adsuyi.admobile.key"),
                new SwitchConfig(initConfig.canUsePhoneState, initConfig.canUseWifiState),
                (context, url, view) -> ADSuyiImageLoader.load(view, url, null));
    }

    /** Whether init ran; the stand-in's loaders fail until it has. */
    public boolean initialized() {
        return config != null;
    }

    public String getAppId() {
        return config == null ? null : config.getAppId();
    }

    public boolean isDarkMode() {
        return application != null && (application.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public String positionStyle(String posId) {
        for (String entry : System.getProperty("app.adsuyi.positions", "").split(",")) {
            String[] pair = entry.split("=");
            if (pair.length == 2 && pair[0].equals(posId)) return pair[1];
        }
        return "PIC";
    }

    /** The app's listener, with each callback logged as "posId callback" before it is passed on. */
    @SuppressWarnings("unchecked")
    public <L> L track(Class<L> type, L listener, String posId) {
        if (listener == null) return null;
        return (L) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() != Object.class) Log.i("ADSuyiAd", posId + " " + method.getName());
            try {
                return method.invoke(listener, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
