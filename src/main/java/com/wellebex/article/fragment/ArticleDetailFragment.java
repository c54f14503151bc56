/*
 * Shows a web page in a fragment whose web client, chrome client and script bridge classes are
 * chosen at runtime by names in the arguments. initViews registers on the default EventBus and
 * reads the URL and class names. initWebView then builds each named class by reflection, wires it
 * to the injected web view and loads the URL. A successful pay event reloads the current page, and
 * onDestroy releases the web view and unregisters from the bus. As a JsWebHost it hands the chrome
 * client and web view to callers.
 */
package com.wellebex.article.fragment;

import android.os.Bundle;

import com.wellebex.article.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.bridge.view.web.CustomWebViewClient;
import com.wellebex.bridge.view.web.FileChooserClient;
import com.wellebex.bridge.view.web.WebViewBridge;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;

import de.greenrobot.event.EventBus;

import app.jsbridge.callback.JsWebHost;

public class ArticleDetailFragment extends WellebexBaseFragment implements JsWebHost {

    /**
     * 加载的H5URL
     */
    protected String articleUrl;

    /**
     * web视图
     */
    @InjectView
    protected CustomWebView articleWebView;

    /**
     * 文件选择handler
     */

    private FileChooserClient webChromeClient = null;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_article_detail;
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy; without this registration onEventMainThread never
        // receives events.
        EventBus.getDefault().register(this);
        String webViewClientClassName = null;
        String webChromeViewClientClassName = null;
        String webViewBridgeClassName = null;
        Bundle arg = getArguments();
        if (arg != null) {
            // Callers must use the key "articlelUrl" exactly as spelled, or the URL stays null and
            // nothing is loaded.
            articleUrl = arg.getString("articlelUrl");
            webViewClientClassName = arg.getString("articleWebViewClient");
            webChromeViewClientClassName = arg.getString("articleWebChromeClient");
            webViewBridgeClassName = arg.getString("articleJavascriptInterface");
        }
        initWebView(webViewClientClassName, webChromeViewClientClassName, webViewBridgeClassName);
    }

    /**
     * 初始化web设置
     *
     * @param webViewClientClassName       继承{CustomWebViewClient}，为空用系统默认的
     * @param webChromeViewClientClassName 继承{FileChooserClient}，为空用系统默认的
     * @param webViewBridgeClassName       继承{WebViewBridge},为空则不添加
     */
    protected void initWebView(String webViewClientClassName, String webChromeViewClientClassName, String webViewBridgeClassName) {
        // Each class is loaded by name and built with its no-argument constructor. A failure,
        // including a failed cast, is only logged and leaves the web view's existing client in
        // place.
        if(webViewClientClassName!=null){
            try {
                CustomWebViewClient customWebViewClient = (CustomWebViewClient) Class.forName(webViewClientClassName).newInstance();
                // The bridge is attached through the web client, so it is installed only when a
                // web client class is also named; a bridge class given alone is ignored.
                if(webViewBridgeClassName!=null){
                    try{
                        WebViewBridge webViewBridge= (WebViewBridge) Class.forName(webViewBridgeClassName).newInstance();
                        webViewBridge.setContext(activity);
                        webViewBridge.setCustomWebView(articleWebView);
                        customWebViewClient.setJavascriptInterface(webViewBridge);
                    }catch (Exception e){
                        AppManager.getInstance().getLogger().error(e);
                    }
                }
                articleWebView.setWebViewClient(customWebViewClient);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
        if(webChromeViewClientClassName!=null){
            try {
                // Kept in the field so getWebHandler can return it; if instantiation or the cast
                // fails, the field keeps its null value.
                webChromeClient = (FileChooserClient) Class.forName(webChromeViewClientClassName).newInstance();
                webChromeClient.setActivity(activity);
                articleWebView.setWebChromeClient(webChromeClient);
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
        // Loading comes last so any client and bridge are already set before the first request. A
        // null or empty URL skips loading.
        if(!StringUtils2.isEmpty(articleUrl)){
            articleWebView.loadPageUrl(articleUrl);
        }
    }


    @Override
    public void onDestroy() {
        articleWebView.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted RegWeixinPayEvent. On success it
     * reloads the URL the web view currently shows, not the original articleUrl, so a page reached
     * by navigation is kept.
     */
    public void onEventMainThread(RegWeixinPayEvent event) {
        if (event == null) {
            return;
        }
        if (event.isPaysuccess()) {
            articleWebView.loadPageUrl(articleWebView.getWebView().getUrl());
        }
    }

    @Override
    public FileChooserClient getWebHandler() {
        // Null when no chrome client class was named or its creation failed.
        return webChromeClient;
    }

    @Override
    public CustomWebView getWebView() {
        return articleWebView;
    }
}
