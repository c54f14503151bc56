/*
 * Creates the request queue by handing the proxy manager, URL rewriter and SSL socket factory
 * straight to the RequestQueue constructor; each call returns a new queue.
 */
package com.wellebex.volley.toolbox;

import android.content.Context;

import com.wellebex.volley.BaseSslSocketFactory;
import com.wellebex.volley.ProxyManager;
import com.wellebex.volley.RequestQueue;

/** Builds the request queue. */
public class Volley {
    public static RequestQueue newRequestQueue(Context context, ProxyManager proxyManager, RequestQueue.UrlRewriter urlRewriter,
                                 BaseSslSocketFactory sslSocketFactory) {
        return new RequestQueue(proxyManager, urlRewriter, sslSocketFactory);
    }
}
