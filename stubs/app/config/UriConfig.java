package app.config;

/**
 * Stand-in for the AppLog analytics SDK's server addresses: the events and token endpoints under one
 * base address. {@link #fromSetting()} takes it from the system property app.applog.url (a loopback
 * stand-in); without that setting there is no address and nothing is sent.
 */
public class UriConfig {
    private final String base;

    public UriConfig(String base) {
        this.base = base;
    }

    public static UriConfig fromSetting() {
        String base = System.getProperty("app.applog.url");
        return base == null ? null : new UriConfig(base);
    }

    public String getEventsUrl() {
        return base + "/events";
    }

    public String getTokenUrl() {
        return base + "/token";
    }
}
