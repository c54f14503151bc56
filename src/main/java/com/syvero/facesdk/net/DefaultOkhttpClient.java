/*
 * Builds an OkHttp request from a method code, URL, parameters and headers, sends it
 * asynchronously, and reports the body text or a failure to the callback. GET puts parameters into
 * the query; any other method code sends them as a POST form.
 */
package com.syvero.facesdk.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the parameters as a form (POST) or as the query (GET) and hands the body text to the
 * callback; a transport error or a non-2xx status goes to onFailure.
 */
public class DefaultOkhttpClient {
    /**
     * One client is reused for every call made through this instance.
     */
    private final OkHttpClient client = new OkHttpClient();

    public void call(int method, String url, Map<String, String> params, Map<String, String> headers,
                     final HttpCallback<String> callback) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpClient.Method.GET) {
            // HttpUrl.get throws on a malformed URL, on the caller's thread, before anything is
            // sent.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            builder.url(urlBuilder.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null values are left out of the form.
                    if (e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
            }
            // With no parameters the POST carries an empty form.
            builder.url(url).post(form.build());
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header replaces any earlier value under the same name.
                builder.header(e.getKey(), e.getValue());
            }
        }
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the main
        // thread.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures have no HTTP status and are reported with code -1.
                callback.onFailure(-1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it; an absent body becomes empty text.
                String body = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    callback.onResponse(body);
                } else {
                    // For a non-2xx reply the response body text travels as the exception's
                    // message.
                    callback.onFailure(response.code(), response.message(), new IOException(body));
                }
            }
        });
    }
}
