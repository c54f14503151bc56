/*
 * Requests the service agreement and shows it in a CustomWebView whose view client, chrome client
 * and JavaScript bridge are created by reflection from class names held in string resources.
 * initViews and each onResume send the request. On a non-empty result the text is stored in
 * articleHtml, the clients are installed and articleHtml is passed to loadPageUrl. A successful
 * pay event from EventBus reloads the current page, and getWebHandler exposes the chrome client to
 * JsWebHost callers.
 */
package com.wellebex.main.fragment;

import android.text.TextUtils;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.bridge.view.web.WebViewBridge;
import com.wellebex.bridge.view.web.FileChooserClient;
import com.wellebex.bridge.view.web.CustomWebViewClient;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;

import de.greenrobot.event.EventBus;

import app.jsbridge.callback.JsWebHost;

import java.util.List;

public class TencentSeachFragment extends WellebexBaseFragment implements JsWebHost {

    @InjectView
    protected CustomWebView articleWebView;
    /**
     * Last non-empty response; applyWebClients loads it only when it is not empty.
     */
    protected String articleHtml;

    /**
     * Null until applyWebClients creates a chrome client, so getWebHandler returns null before the
     * first successful response.
     */
    private FileChooserClient webChromeClient=null;

    private void loadAdvertConfig() {

        // A failed request is ignored: no clients are installed and nothing is loaded.
        SystemSetRequest.getServiceAgreement(activity,new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String result, List<String> header, String requestTag) {
                if (!TextUtils.isEmpty(result)) {
                    articleHtml = result;
                    applyWebClients(getWebViewClientClassName(), getWebChromeClientClassName(), getJavascriptInterfaceClassName());
                }
            }

            @Override
            public void onFail(String errorNo, String errorInfo) {

            }
        });
    }

    /**
     * Any exception while reading the resource yields null, and applyWebClients then skips that
     * piece; the two getters below work the same way.
     */
    protected String getJavascriptInterfaceClassName() {
        try {
            return getString(com.wellebex.article.R.string.wellebex_article_module_advert_javascriptinterface);
        } catch (Exception e) {
            return null;
        }
    }

    protected String getWebChromeClientClassName() {
        try {
            return getString(com.wellebex.article.R.string.wellebex_article_module_advert_webchromeclient);
        } catch (Exception e) {
            return null;
        }
    }

    protected String getWebViewClientClassName() {
        try {
            return getString(com.wellebex.article.R.string.wellebex_article_module_advert_webviewclient);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each class must have a public no-argument constructor and be of the cast type; a failure is
     * logged and only that piece is skipped. If only the bridge fails, the view client is still
     * installed without it.
     */
    protected void applyWebClients(String webViewClient, String webChromeClient, String javascriptInterface) {
        if (webViewClient != null) {
            try {
                CustomWebViewClient client = (CustomWebViewClient) Class.forName(webViewClient).newInstance();
                if (javascriptInterface != null) {
                    try {
                        WebViewBridge bridge = (WebViewBridge) Class.forName(javascriptInterface).newInstance();
                        bridge.setContext(activity);
                        bridge.setCustomWebView(articleWebView);
                        client.setJavascriptInterface(bridge);
                    } catch (Exception e) {
                        AppManager.getInstance().getLogger().logException(e);
                    }
                }
                articleWebView.setWebViewClient(client);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logException(e);
            }
        }
        if (webChromeClient != null) {
            try {
                this.webChromeClient = (FileChooserClient) Class.forName(webChromeClient).newInstance();
                this.webChromeClient.setActivity(activity);
                articleWebView.setWebChromeClient(this.webChromeClient);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logException(e);
            }
        }
        if (!StringUtils2.isEmpty(articleHtml)) {
            articleWebView.loadPageUrl(articleHtml);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.wellebex.main.R.layout.wellebex_fragment_tencet_seach;
    }

    @Override
    protected void initViews() {
        // Registers only when not yet registered, so a repeated initViews does not subscribe the
        // fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadAdvertConfig();
    }

    @Override
    public void onDestroy() {
        articleWebView.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(RegWeixinPayEvent event) {
        // Only a successful payment reloads the URL the web view currently shows.
        if (event != null && event.isPaysuccess()) {
            articleWebView.loadPageUrl(articleWebView.getWebView().getUrl());
        }
    }
    @Override
    public void onResume() {
        // Each resume sends the request again, so every success recreates the clients and loads
        // the page once more.
        loadAdvertConfig();
        super.onResume();
    }

    @Override
    public FileChooserClient getWebHandler() {
        return webChromeClient;
    }

    @Override
    public CustomWebView getWebView() {
        return articleWebView;
    }

}
