package app.ads.config;

import app.ads.http.AdClient;
import app.net.HttpFactory;

/** Stand-in for the Lumiad ad SDK core's shared HTTP client, made once by HttpFactory. */
public class HttpProvider {
    private static final HttpProvider instance = new HttpProvider();
    private AdClient client;

    public static HttpProvider getInstance() { return instance; }

    public synchronized AdClient getClient() {
        if (client == null) client = HttpFactory.getInstance().createDefaultClient();
        return client;
    }
}
