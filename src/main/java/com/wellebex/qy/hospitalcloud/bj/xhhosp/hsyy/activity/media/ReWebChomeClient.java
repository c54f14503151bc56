/*
 * Forwards WebView file-chooser requests to a callback supplied by the caller, which receives the
 * upload ValueCallback and the accept type and delivers the chosen file's Uri.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class ReWebChomeClient extends WebChromeClient {

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
    }

    public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    // file chooser callbacks invoked by the WebView for <input type="file">
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // The one-argument form has no accept type, so it passes empty text.
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    /**
     * The capture hint is dropped; only the accept type reaches the callback.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }
}
