/*
 * Overrides the page-start and page-finish hooks with empty bodies and otherwise acts as a plain
 * WebViewClient.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ReWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
