/*
 * Singleton that prepares a TLS socket factory and a strict hostname verifier, then builds
 * AdClient adapters around AsyncHttpClient. Each adapter request applies a 3-second connect
 * timeout and a User-Agent header before delegating, and any exception is printed rather than
 * thrown. get, getEncoded and getSigned replace a null listener with SimpleHttpListener;
 * getWithListener and post pass the listener through unchanged. getSigned packs the caller's
 * parameters into one encoded payload.
 */
package app.net;

import android.os.Build;

import app.ads.config.ParamsProvider;
import app.ads.config.ThreadPoolProvider;
import app.ads.http.AdClient;
import app.util.Md5Utils;
import app.util.UuidUtils;
import app.device.MacroReplacer;
import app.ads.util.crypto.KeyWrapper;
import app.ads.util.crypto.PayloadEncoder;

import com.ciba.http.client.AsyncHttpClient;
import com.ciba.http.listener.HttpListener;
import com.ciba.http.listener.SimpleHttpListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;

public class HttpFactory {
    public static HttpFactory instance;
    public javax.net.ssl.SSLSocketFactory sslSocketFactory;
    /**
     * Apache HttpClient's strict verifier, under which a wildcard certificate name covers only one
     * subdomain level.
     */
    public static final HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
    public final static TrustManager[] trustManagers = null;

    public HttpFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make SSLContext fall back to the platform defaults.
            sslContext.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // If init throws, sslSocketFactory stays null, and that null is what every adapter
            // receives.
            e.getMessage();
        }
    }

    public static HttpFactory getInstance() {
        if (instance == null) {
            synchronized (HttpFactory.class) {
                if (instance == null) {
                    instance = new HttpFactory();
                }
            }
        }
        return instance;
    }

    public AdClient createClient(ThreadPoolExecutor executor) {
        if (executor == null) {
            // A null executor falls back to the shared pool from ThreadPoolProvider.
            return new AsyncHttpAdapter(ThreadPoolProvider.getInstance().getExecutor());
        } else {
            return new AsyncHttpAdapter(executor);
        }
    }

    public AdClient createDefaultClient() {
        return createClient(null);
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public javax.net.ssl.SSLSocketFactory getSocketFactory() {
        return sslSocketFactory;
    }

    public static class AsyncHttpAdapter implements AdClient {

        public AsyncHttpClient client;
        public Map<String, String> headers;

        public AsyncHttpAdapter(ThreadPoolExecutor executor) {
            client = new AsyncHttpClient();
            headers = new HashMap<>();
            // Calling getInstance here means the first adapter creates the factory if none exists
            // yet.
            client.setHostnameVerifier(HttpFactory.getInstance().getHostnameVerifier());
            client.setSslSocketFactory(HttpFactory.getInstance().getSocketFactory());
            client.setThreadPool(executor);
        }

        public final void applyHeaders() {
            // Runs before every request. The headers map is reused, so each call overwrites
            // User-Agent, and headers are set only when a user agent is available.
            client.setConnectTimeout(3000L);//3s
            String ua = ParamsProvider.getInstance().getUserAgent();
            if (ua != null) {
                headers.put("User-Agent", ua);
                client.setHeaders(headers);
            }
        }

        @Override
        public void getEncoded(String url, Map<String, String> params, HttpListener listener) {
            try {
                if (client != null) {
                    applyHeaders();
                    String handleUrl = MacroReplacer.replaceTimestamp(url);
                    client.get(handleUrl, params, listener == null ? new SimpleHttpListener() : listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void get(String url, Map<String, String> params, HttpListener listener) {
            try {
                if (client != null) {
                    applyHeaders();
                    client.get(url, params, listener == null ? new SimpleHttpListener() : listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getSigned(String url, Map<String, String> params, HttpListener listener) {
            try {
                if (client != null) {
                    applyHeaders();
                    long time = System.currentTimeMillis();
                    // The caller's map is modified in place, so it must be non-null and mutable.
                    params.put("appid", ParamsProvider.getInstance().getAppId());
                    params.put("ts", time + "");
                    // The sign is the MD5 of the millisecond time followed by the secret. For
                    // example, ts 123 with secret "s" hashes the string "123s". A null digest is
                    // sent as an empty sign.
                    String sign = Md5Utils.md5(time + ParamsProvider.getInstance().getSecret());
                    if (sign != null) {
                        params.put("sign", sign);
                    } else {
                        params.put("sign", "");
                    }
                    params.put("vendor", Build.MANUFACTURER);
                    // A fresh 32-character secret is made for each request. It is wrapped by
                    // KeyWrapper into apiSecret, and the JSON of all params is encoded with it
                    // into apiInfo. Only these fields and apiVersion are sent, not the original
                    // params.
                    String secret = UuidUtils.randomUuid(32);
                    String apiSecret = KeyWrapper.wrapKey(secret);
                    String apiPayload = PayloadEncoder.encode(new JSONObject(params).toString(), secret);
                    Map<String, String> req = new HashMap<>();
                    req.put("apiVersion", "1.0");
                    req.put("apiSecret", apiSecret);
                    req.put("apiInfo", apiPayload);
                    client.get(url, req, listener == null ? new SimpleHttpListener() : listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getWithListener(String url, Map<String, String> params, HttpListener listener) {
            try {
                if (client != null) {
                    applyHeaders();
                    // Unlike get, a null listener is passed straight to the client.
                    client.get(url, params, listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void post(String url, Map<String, String> params, HttpListener listener) {
            try {
                if (client != null) {
                    applyHeaders();
                    client.post(url, params, listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void cancelAll() {
            try {
                if (client != null) {
                    client.cancelAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
