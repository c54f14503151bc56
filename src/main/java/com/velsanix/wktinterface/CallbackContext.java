package com.velsanix.wktinterface;

import android.webkit.WebView;

/** Answers one plugin call by handing the result to the page's callback of that id. */
public class CallbackContext {
    private final String callbackId;
    private final WebView webView;

    public CallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success(int message) {
        String js = "cordova.callbackFromNative('" + callbackId + "',true," + message + ")";
        webView.post(() -> webView.evaluateJavascript(js, null));
    }
}
