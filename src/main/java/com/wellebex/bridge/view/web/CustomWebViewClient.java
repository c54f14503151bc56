/*
 * Steers navigation, APK links and SSL certificate errors for a CustomWebView that runs on the
 * Tencent smtt WebView classes. The owner needs to call setCustomWebView and setContext before
 * pages load. Without the view, tapped links do nothing. The context starts the dialer and must be
 * a live Activity for the SSL dialog to appear. Page-finish and load-error callbacks pass straight
 * to the base WebViewClient.
 */
package com.wellebex.bridge.view.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.wellebex.base.util.SslErrorUtils;
import com.wellebex.bridge.R;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.app.AppManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CustomWebViewClient extends WebViewClient {

    protected CustomWebView customWebView;

    protected Context context;

    protected WebViewBridge javaScriptInterface;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for every URL keeps the engine from loading anything itself, so while
        // customWebView is unset a tapped link is simply dropped.
        if (customWebView != null) {
            if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    // FLAG_ACTIVITY_NEW_TASK lets the dialer start even when context is not an
                    // Activity; with no dialer installed the start throws, and the error is logged
                    // instead of crashing.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppManager.getInstance().getLogger().logException(e);
                }
            } else if (customWebView != null) {
                // Every other scheme, http and https included, is handed to the view's
                // loadPageUrl.
                customWebView.loadPageUrl(url);
            }
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // A URL ending in .apk is offered to whatever app can view it, and super still runs
        // afterwards, so the WebView carries on with its own page start.
        if (url.endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This uses the view's own context, not the context field; if customWebView is
                // unset, the NullPointerException lands in the catch and is logged.
                customWebView.getContext().startActivity(intent);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logException(e);
            }
        }
        super.onPageStarted(webView, url, bitmap);
    }

    public void setCustomWebView(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setJavascriptInterface(WebViewBridge javascriptInterface) {
        this.javaScriptInterface = javascriptInterface;
    }


    /**
     * 销毁
     */
    public void onDestroy() {

    }

    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError error) {
        // A dialog needs a running Activity, so a null context, a non-Activity context or a
        // finishing Activity cancels the load at once.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            sslErrorHandler.cancel();
            return;
        }
        // A zero id means SslErrorUtils has no message for this primary error, so the load is
        // cancelled with no prompt.
        int messageId = SslErrorUtils.getErrorMessageId(error.getPrimaryError());
        if (messageId != 0) {
            // cancelable(false) stops back press or an outside tap from closing the dialog, so it
            // closes only through one of its buttons.
            new MaterialDialog.Builder((Activity) context)
                    .theme(Theme.LIGHT)
                    .cancelable(false)
                    .content(messageId)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.cancel)
                    .positiveColor(context.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(context.getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        // Either choice cancels the load: a page never goes on over a certificate
                        // that failed its check, and the handler gets one answer.
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            sslErrorHandler.cancel();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            sslErrorHandler.cancel();
                        }
                    }).
                    show();

        } else {
            sslErrorHandler.cancel();
        }
    }
}
