package vendor.applog.config;

/** Stand-in for the AppLog analytics SDK's init settings. */
public class AppLogConfig {
    private final String appId;
    private final String channel;

    public AppLogConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Ignored in this stub; the SDK's settings keep it.
     */
    public void setMode(int mode) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
