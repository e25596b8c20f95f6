package cn.zalretro.adsuyi;

import android.app.Application;
import android.util.Log;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * Stand-in for the ADSuyi ad aggregator (not served here): init records the app and logs it; its
 * native-ad loads answer with placeholder ads after init and fail before it.
 */
public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();
    private ADSuyiInitConfig config;

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, ADSuyiInitConfig initConfig) {
        config = initConfig;
        Log.i("ADSuyiSdk", "init appId=" + initConfig.getAppId());
    }

    /** Whether init ran; the stand-in's loaders fail until it has. */
    public boolean initialized() {
        return config != null;
    }
}
