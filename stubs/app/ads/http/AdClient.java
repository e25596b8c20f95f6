package app.ads.http;

import com.ciba.http.listener.HttpListener;

import java.util.Map;

/** Stand-in for the Lumiad ad SDK core's HTTP client (also named app.ad.loader.AdClient), which HttpFactory makes. */
public interface AdClient {
    void getEncoded(String url, Map<String, String> params, HttpListener listener);

    void get(String url, Map<String, String> params, HttpListener listener);

    void getSigned(String url, Map<String, String> params, HttpListener listener);

    void getWithListener(String url, Map<String, String> params, HttpListener listener);

    void post(String url, Map<String, String> params, HttpListener listener);

    void cancelAll();
}
