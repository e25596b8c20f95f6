/*
 * setThreadPool must run before get or post, since send hands every call to that pool; setHeaders
 * affects only calls sent after it.
 */
package com.ciba.http.client;

import android.os.Handler;
import android.os.Looper;

import com.ciba.http.listener.HttpListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the ciba HTTP library's client: GET with query parameters and POST of a form over
 * HttpURLConnection, run on the given pool, answered on the main thread. A 2xx answer gives its
 * body; any other its status and body (or status message); a failed call status -1 and the error.
 * cancelAll drops the answers of the calls still open.
 */
public class AsyncHttpClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<FutureTask<?>> calls = ConcurrentHashMap.newKeySet();
    private HostnameVerifier hostnameVerifier;
    private SSLSocketFactory sslSocketFactory;
    private ThreadPoolExecutor threadPool;
    private int connectTimeout;
    private Map<String, String> headers = new HashMap<>();

    public void setHostnameVerifier(HostnameVerifier verifier) { hostnameVerifier = verifier; }

    public void setSslSocketFactory(SSLSocketFactory factory) { sslSocketFactory = factory; }

    public void setThreadPool(ThreadPoolExecutor pool) { threadPool = pool; }

    public void setConnectTimeout(long millis) { connectTimeout = (int) millis; }

    public void setHeaders(Map<String, String> headers) { this.headers = new HashMap<>(headers); }

    public void get(String url, Map<String, String> params, HttpListener listener) {
        String query = encode(params);
        send("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, listener);
    }

    public void post(String url, Map<String, String> params, HttpListener listener) {
        send("POST", url, encode(params), listener);
    }

    public void cancelAll() {
        for (FutureTask<?> call : calls) call.cancel(true);
        calls.clear();
    }

    private void send(final String method, final String url, final String body, final HttpListener listener) {
        final Map<String, String> sent = headers;
        final FutureTask<?>[] task = new FutureTask<?>[1];
        task[0] = new FutureTask<Void>(() -> {
            int status = -1;
            String text;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection instanceof HttpsURLConnection) {
                    if (hostnameVerifier != null) ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
                    if (sslSocketFactory != null) ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                }
                connection.setRequestMethod(method);
                connection.setConnectTimeout(connectTimeout);
                for (Map.Entry<String, String> header : sent.entrySet()) connection.setRequestProperty(header.getKey(), header.getValue());
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                text = in == null ? "" : read(in);
                if ((status < 200 || status > 299) && text.isEmpty()) text = connection.getResponseMessage();
            } catch (Exception e) {
                status = -1;
                text = e.toString();
            }
            final int code = status;
            final String answer = text;
            main.post(() -> {
                if (!calls.remove(task[0]) || listener == null) return;
                if (code >= 200 && code <= 299) listener.onRequestSuccess(answer);
                else listener.onRequestFailed(code, answer);
            });
        }, null);
        calls.add(task[0]);
        threadPool.execute(task[0]);
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
