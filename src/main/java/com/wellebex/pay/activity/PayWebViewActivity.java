/*
 * Hosts a payment page in a WebView and steers its navigation. The start URL or HTML comes from
 * the intent. The CMBKeyboardFunc handler checks each link first, and the rest are routed to a
 * callback event, an external app, a result check, or loaded in place. Result checks go through
 * startPayment with a shared Handler. They are triggered by certain URLs, by showOverrideHint, and
 * on resume after the mbspay branch. Certificate errors always cancel the load, and a login closes
 * the page.
 */
package com.wellebex.pay.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import cmb.pb.util.CMBKeyboardFunc;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.SslErrorUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.util.URLUtil;
import com.wellebex.pay.contants.MedicareRedirectUrls;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.event.PayCallbackUri;
import com.wellebex.pay.util.H5PayUtil;
import com.wellebex.pay.v4.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * @ClassName: PayWebViewActivity
 * @Description: 支付插件界面
 */

public class PayWebViewActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private WebView payWebview;

    // 支付链接
    private String payUrl;
    // 是否显示标题栏
    private boolean showToolBar;
    // 类型
    private PayResourceType resourceType;
    // 支付类型
    private PayBizType bizType;

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Created in initWebView and asked first about every URL the page navigates to. While it is
     * null, that step is skipped.
     */
    private CMBKeyboardFunc paymentHandler = null;

    /**
     * Passed to H5PayUtil for result checks. Pending messages are removed in cancelRequest and
     * onDestroy, and the reference is cleared on destroy.
     */
    private Handler handler = new Handler();

    // 返回本页面时是否需要再次处理支付结果
    private boolean needsRefresh = false;

    /**
     * Delegates the result check with the current resource and business types, which stay null if
     * the intent lacked them.
     */
    private void startPayment() {
        H5PayUtil.checkPayResult(this, handler, resourceType, bizType);
    }

    /**
     * Only payUrl is required. The toolbar flag defaults to false, and the two types stay null
     * when absent.
     */
    private boolean parseIntentArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            payUrl = intent.getStringExtra("payUrl");
            showToolBar = intent.getBooleanExtra("payShowToolBar", false);
            resourceType = (PayResourceType) intent.getSerializableExtra("resourceType");
            bizType = (PayBizType) intent.getSerializableExtra("payBizType");
        }
        return payUrl != null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        WebSettings settings = payWebview.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // 禁用密码保存功能
        settings.setSavePassword(false);
        // 启用DOM储存
        settings.setDomStorageEnabled(true);

        // On API 16 and later, where these setters exist, file URLs may not read other files or
        // content from any origin.
        if (Build.VERSION.SDK_INT >= 16) {
            // 16 之前无分文件读取接口
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 11) {
            // 优化系统安全性
            payWebview.removeJavascriptInterface("searchBoxJavaBridge_");
            payWebview.removeJavascriptInterface("accessibilityTraversal");
            payWebview.removeJavascriptInterface("accessibility");
        }
        if (Build.VERSION.SDK_INT >= 21){
            // From API 21, the page may not load HTTP content into an HTTPS page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        payWebview.requestFocus();
        // Page titles replace the screen title unless they are empty or are themselves an http or
        // https URL. For example, a title that is only a URL leaves the previous title in place.
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!(StringUtils2.isEmpty(title) || URLUtil.isHttpUrl(title) || URLUtil.isHttpsUrl(title))) {
                    setTitleText(title);
                }
                super.onReceivedTitle(view, title);
            }
        };

        payWebview.setWebChromeClient(chromeClient);

        paymentHandler = new CMBKeyboardFunc(this);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler, SslError error) {
                // Every path ends in cancel. A live activity with a non-zero message id shows a
                // dialog that can only be closed with a button, and both buttons cancel. An id of
                // 0 or a finishing activity cancels at once.
                if (!isFinishing()) {
                    int errorMessage = SslErrorUtils.getErrorMessageId(error.getPrimaryError());
                    if (errorMessage != 0){
                        new MaterialDialog.Builder(PayWebViewActivity.this).theme(Theme.LIGHT).cancelable(false)
                                .content(errorMessage)
                                .positiveText(R.string.wellebex_pay_webview_ssl_dialog_positive_text)
                                .negativeText(R.string.wellebex_pay_webview_ssl_dialog_negative_text)
                                .positiveColor(getResources().getColor(R.color.wellebex_pay_webview_ssl_dialog_positive_color))
                                .negativeColor(getResources().getColor(R.color.wellebex_pay_webview_ssl_dialog_negative_color))
                                .callback(new MaterialDialog.MaterialDialogCallback() {
                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        sslHandler.cancel();
                                    }

                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        // 支付页不在校验失败的证书上继续加载
                                        sslHandler.cancel();
                                    }
                                }).show();
                    } else {
                        sslHandler.cancel();
                    }
                } else {
                    // 页面已关闭，不再信任出错的证书
                    sslHandler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //cmb 支付处理
                if (paymentHandler != null && paymentHandler.HandleUrlCall(view, url)) {
                    return true;
                }
                // Blank URLs are swallowed without loading.
                if (StringUtils2.isBlank(url))
                    return true;

                // Cleared for each new URL, so only the mbspay branch below leaves a pending
                // refresh.
                needsRefresh = false;

                // A URL containing the configured redirect address is posted as a PayCallbackUri,
                // and then the page closes.
                if (url.contains(MedicareRedirectUrls.getRedirectUrl(3))) {
                    // 支付回调，传递回调地址后关闭页面
                    EventBus.getDefault().post(new PayCallbackUri(url));
                    finish();
                } else if (url.contains("https://www.alipay.com/") || url.contains("about:blank")) {
                    startPayment();

                } else if (url.contains("alipays://platformapi") || url.contains("weixin://")) {
                    // If no app handles the scheme, the exception is dropped and the page stays as
                    // it is.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app available to handle this scheme
                    }
                } else if (url.contains("mbspay://")) {
                    // The link is opened only if the checked package is installed, otherwise the
                    // click does nothing. needsRefresh makes onResume check the result when the
                    // user returns.
                    if (getPackageManager().getLaunchIntentForPackage("com.chinamworld.main") != null) {
                        // 下次 onResume 时再次处理支付结果
                        needsRefresh = true;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    }
                } else {
                    // Everything else loads in this WebView. Because true is returned below, the
                    // WebView never navigates on its own.
                    view.loadUrl(url, new HashMap<String, String>());
                }
                return true;
            }
        };
        payWebview.setWebViewClient(webViewClient);
    }

    @Override
    protected void showOverrideHint() {
        // Base-class hook, which here starts a result check.
        startPayment();
    }

    @Override
    protected void cancelRequest(Context context) {
        // Drops queued result-check messages before the base class cancels its requests.
        handler.removeCallbacksAndMessages(null);
        super.cancelRequest(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_pay_web;
    }

    @Override
    protected void initEvents() {
        // Back navigation uses the base class confirm mode.
        setBackAwayMode(BackAwayContants.Confirm);
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);

        // With no payUrl, nothing is loaded and the toolbar keeps its layout visibility.
        if (parseIntentArgs()) {
            wellebexToolBar.setVisibility(showToolBar ? View.VISIBLE : View.GONE);
            initWebView();
            try {
                // An http or https prefix means a URL to load, and any other value is treated as
                // HTML markup. Above API 18 the markup goes through loadDataWithBaseURL with no
                // base URL, otherwise through loadData. Any exception here is swallowed.
                if (payUrl.startsWith("http://") || payUrl.startsWith("https://")) {
                    payWebview.loadUrl(payUrl);
                } else {
                    if (Build.VERSION.SDK_INT > 18) {
                        payWebview.loadDataWithBaseURL(null, payUrl, "text/html; charset=UTF-8", "UTF-8", null);
                    } else {
                        payWebview.loadData(payUrl, "text/html; charset=UTF-8", "UTF-8");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected boolean isForegroundSwitchEnabled() {
        return false;
    }

    @Override
    public void onLogin() {
        // Any login event closes the payment page.
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        // Queued messages are removed before the handler is nulled. The WebView is stopped and
        // destroyed before the base onDestroy runs.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        payWebview.stopLoading();
        payWebview.removeAllViews();
        payWebview.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新支付状态
        if (needsRefresh) {
            startPayment();
        }
    }

}
