/*
 * Gives the same navigation, APK and SSL handling as the Tencent-based client, but for an
 * OriginalCustomWebView on the platform android.webkit engine. setCustomWebView and setContext
 * need to run before pages load. Without the view, links go nowhere. The context starts the dialer
 * and, when it is a live Activity, hosts the SSL dialog. Page-finish and load-error callbacks
 * defer to the platform WebViewClient.
 */
package com.wellebex.bridge.view.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.wellebex.base.util.SslErrorUtils;
import com.wellebex.bridge.R;
import com.wellebex.bridge.view.OriginalCustomWebView;
import com.wellebex.core.app.AppManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

public class OriginalWebViewClient extends WebViewClient {

    protected OriginalCustomWebView originalWebView;

    protected Context context;

    protected WebViewBridge javaScriptInterface;

    /**
     * 销毁
     */
    public void onDestroy() {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCustomWebView(OriginalCustomWebView customWebView) {
        this.originalWebView = customWebView;
    }

    public void setJavascriptInterface(WebViewBridge javascriptInterface) {
        this.javaScriptInterface = javascriptInterface;
    }

    @Override
    public void onPageFinished(android.webkit.WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView webView, String url, Bitmap bitmap) {
        // Any URL ending in .apk is also sent out as an ACTION_VIEW intent so another app can take
        // the download; super then runs as usual.
        if (url.endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The view's context starts the intent; a null originalWebView, or no app matching
                // the intent, throws inside the try and is only logged.
                originalWebView.getContext().startActivity(intent);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logException(e);
            }
        }
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onReceivedError(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView webView, final SslErrorHandler sslErrorHandler, SslError error) {
        // The dialog cannot be shown without a running Activity, so a null, non-Activity or
        // finishing context cancels the load straight away.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            sslErrorHandler.cancel();
            return;
        }
        // getErrorMessageId maps the primary error code to a string resource; zero means no
        // message exists, and the load is cancelled without asking.
        int messageId = SslErrorUtils.getErrorMessageId(error.getPrimaryError());
        if (messageId != 0) {
            // The dialog cannot be dismissed by back press or an outside tap, so it closes only
            // through one of its two buttons.
            new MaterialDialog.Builder((Activity) context)
                    .theme(Theme.LIGHT)
                    .cancelable(false)
                    .content(messageId)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.cancel)
                    .positiveColor(context.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(context.getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        // Both choices cancel: a page never goes on over a certificate that failed
                        // its check. Each dialog choice gives the handler exactly one answer.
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

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
        // Every URL returns true, so WebView never loads it itself. tel: opens the dialer through
        // context (NEW_TASK, since context may not be an Activity), and the rest go to
        // loadUrl. Nothing loads while originalWebView is null.
        if (originalWebView != null) {
            // The prefix check is case-sensitive, so only lower-case tel: goes to the dialer; a
            // URL like TEL:123 is passed to loadUrl instead.
            if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppManager.getInstance().getLogger().logException(e);
                }
            } else if (originalWebView != null)
                originalWebView.loadUrl(url);
        }
        return true;
    }
}
