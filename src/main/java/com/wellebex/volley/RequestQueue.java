/*
 * Added requests are tracked in an in-flight set and run on a pool of four threads. perform
 * retries on timeouts with a growing timeout, and on 5xx errors when the request allows it, then
 * posts one callback to the main thread. execute rewrites the URL, places form fields in the query
 * or the body, applies proxy, TLS and header settings, and reads the response as UTF-8 text.
 */
package com.wellebex.volley;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wellebex.volley.error.TimeoutError;
import com.wellebex.volley.error.VolleyError;
import com.wellebex.volley.stack.RequestConfig;
import com.wellebex.volley.toolbox.StringRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runs requests on a small thread pool over HttpURLConnection and hands the answer (or the error)
 * with the response headers to the request's listeners on the main thread.
 */
public class RequestQueue {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    /** rewrites a request URL before it is opened (e.g. host to IP) */
    public interface UrlRewriter {
        String rewrite(String url);
    }

    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A concurrent set, because add and the main-thread callback change it while cancelAll
     * iterates over it.
     */
    private final Set<StringRequest> inFlight = ConcurrentHashMap.newKeySet();
    private final ProxyManager proxyManager;
    private final UrlRewriter urlRewriter;
    private final BaseSslSocketFactory sslSocketFactory;

    public RequestQueue(ProxyManager proxyManager, UrlRewriter urlRewriter, BaseSslSocketFactory sslSocketFactory) {
        this.proxyManager = proxyManager;
        this.urlRewriter = urlRewriter;
        this.sslSocketFactory = sslSocketFactory;
    }

    public void add(final StringRequest request) {
        inFlight.add(request);
        executor.execute(() -> perform(request));
    }

    /** cancels the queued and running requests tagged with tag; their listeners are not called */
    public void cancelAll(Object tag) {
        for (StringRequest r : inFlight) {
            // Tags are compared by identity, so an equal but distinct tag object cancels nothing.
            if (r.tag == tag) {
                r.cancel();
            }
        }
    }

    private void perform(StringRequest r) {
        Map<String, String> headers = new HashMap<>();
        int timeout = r.retryPolicy.timeoutMs;
        VolleyError error = null;
        String result = null;
        // With maxRetries 2 there are at most three attempts; a canceled request makes no further
        // attempts but still reaches the main-thread cleanup.
        for (int attempt = 0; attempt <= r.retryPolicy.maxRetries && !r.canceled; attempt++) {
            error = null;
            try {
                result = execute(r, timeout, headers);
                break;
            } catch (SocketTimeoutException e) {
                error = new TimeoutError(e.getMessage());
                // The timeout grows by timeout times the multiplier: 2500 ms with multiplier 1.0
                // becomes 5000, then 10000.
                timeout += (int) (timeout * r.retryPolicy.backoffMultiplier);
            } catch (VolleyError e) {
                error = e;
                // Other HTTP errors end the loop at once; a 5xx is retried only when
                // retryServerErrors is set, and its timeout does not grow.
                if (!(r.retryServerErrors && e.statusCode >= 500)) {
                    break;
                }
            } catch (Exception e) {
                // Any other failure, such as a malformed URL or a refused connection, is reported
                // with status -1 and is not retried.
                error = new VolleyError(e.toString(), -1);
                break;
            }
        }
        final VolleyError err = error;
        final String body = result;
        // The request leaves inFlight only here, so cancelAll can still reach it until its
        // callback runs.
        mainHandler.post(() -> {
            inFlight.remove(r);
            if (r.canceled) {
                return;
            }
            if (err == null) {
                r.listener.onResponse(body, headers);
            } else {
                r.errorListener.onErrorResponse(err, headers);
            }
        });
    }

    private String execute(StringRequest r, int timeout, Map<String, String> outHeaders) throws Exception {
        String url = urlRewriter != null ? urlRewriter.rewrite(r.url) : r.url;
        String form = r.params != null ? r.params.toString() : null;
        // Method index 0 (GET) and 3 (DELETE) carry the form fields in the query; POST and PUT
        // send them as the body.
        boolean query = r.method == 0 || r.method == 3;
        if (query && form != null && form.length() > 0) {
            // Joins with '&' when the URL already has a query: "/a?x=1" plus "k=v" gives
            // "/a?x=1&k=v".
            url = url + (url.contains("?") ? "&" : "?") + form;
        }
        URL u = new URL(url);
        // When a ProxyManager is given, the system proxy is bypassed unless the wiresharkConfig
        // setting is on; without one, the default proxy selection applies.
        boolean noProxy = proxyManager != null && !RequestConfig.isEnabled(proxyManager.getContext(), "wiresharkConfig");
        HttpURLConnection conn = (HttpURLConnection) (noProxy ? u.openConnection(Proxy.NO_PROXY) : u.openConnection());
        if (conn instanceof HttpsURLConnection && sslSocketFactory != null) {
            sslSocketFactory.setTargetHost(r.targetHost);
            ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            ((HttpsURLConnection) conn).setHostnameVerifier(sslSocketFactory.getHostnameVerifier());
        }
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setUseCaches(r.useCaches);
        conn.setInstanceFollowRedirects(r.followRedirects);
        conn.setRequestMethod(METHODS[r.method]);
        if (r.targetHost != null) {
            // Sends the real host in the Host header when the URL has been rewritten to an IP.
            conn.setRequestProperty("Host", r.targetHost);
        }
        if (r.headers != null) {
            for (Map.Entry<String, String> h : r.headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        // An explicit body takes precedence and defaults to a JSON content type; otherwise POST
        // and PUT send the encoded form as x-www-form-urlencoded, and an explicit contentType
        // overrides either default.
        String body = r.body != null ? r.body : (!query ? form : null);
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", r.contentType != null ? r.contentType
                    : (r.body != null ? "application/json; charset=UTF-8" : "application/x-www-form-urlencoded; charset=UTF-8"));
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes("UTF-8"));
            }
        }
        int status;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            status = conn.getResponseCode();
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                // The status line has a null key and is skipped; for a repeated header only its
                // first value is kept.
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    outHeaders.put(h.getKey(), h.getValue().get(0));
                }
            }
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                try {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            conn.disconnect();
        }
        // The connection is already released when a non-2xx status becomes a VolleyError; a 3xx
        // counts as an error when redirects are not followed.
        if (status < 200 || status > 299) {
            throw new VolleyError("HTTP " + status, status);
        }
        return out.toString("UTF-8");
    }
}
