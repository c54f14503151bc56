package com.wellebex.volley.toolbox;

import com.wellebex.volley.BaseRequestParams;
import com.wellebex.volley.DefaultRetryPolicy;
import com.wellebex.volley.Response;

import java.util.Map;

/**
 * One string request of the queue. method: 0 GET, 1 POST, 2 PUT, 3 DELETE. The body is either the
 * form params (setParams) or the raw body text (setBody); GET and DELETE send the params as the query.
 */
public class StringRequest {
    public final int method;
    public final String url;
    public final Response.Listener<String> listener;
    public final Response.ErrorListener errorListener;
    public Map<String, String> headers;
    public boolean retryServerErrors;
    public String contentType;
    public boolean useCaches;
    public boolean followRedirects;
    public Object tag;
    public DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    public BaseRequestParams params;
    public String body;
    public String targetHost;
    public volatile boolean canceled;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** request headers */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /** retry also when the server answers 5xx */
    public void setShouldRetryServerErrors(boolean retryServerErrors) {
        this.retryServerErrors = retryServerErrors;
    }

    /** content type of the body */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /** whether the HTTP cache may answer */
    public void setShouldCache(boolean useCaches) {
        this.useCaches = useCaches;
    }

    /** whether redirects are followed */
    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    /** tag for RequestQueue.cancelAll */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setParams(BaseRequestParams params) {
        this.params = params;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** the real host[:port] when the URL was rewritten to an IP; sent as Host and checked on TLS */
    public void setTargetHost(String targetHost) {
        this.targetHost = targetHost;
    }

    public void cancel() {
        canceled = true;
    }
}
