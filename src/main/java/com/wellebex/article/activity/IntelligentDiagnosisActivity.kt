/*
 * Shows a web page in a CustomWebView, reading its URL and title from the launching intent.
 * initEvents registers this activity as a user status listener, sets up the toolbar, configures
 * the web view and only then loads the URL, so the clients, headers and bridge are in place before
 * the first request. Page scripts can call RegisterJsBridge to open other screens by action with a
 * ParamMap. A login event closes the screen, and onDestroy removes the listener.
 */
package com.wellebex.article.activity

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface

import androidx.appcompat.widget.Toolbar

import com.wellebex.article.R
import com.wellebex.article.web.ModuleAdvertJavaScriptInterface
import com.wellebex.article.web.ModuleAdvertWebChromeClient
import com.wellebex.article.web.ModuleAdvertWebClient
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.constants.OnlineChatActionConstants
import com.wellebex.bridge.constants.RegisterActionConstants
import com.wellebex.bridge.view.CustomWebView
import com.wellebex.bridge.view.web.FileChooserClient
import com.wellebex.bridge.view.web.WebViewBridge
import com.wellebex.abs.param.ParamMap
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.udb.request.base.BaseRequest
import com.tencent.smtt.sdk.WebChromeClient

class IntelligentDiagnosisActivity : WellebexBaseActivity(), IUserStatusListener {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @InjectView
    private var webView: CustomWebView? = null

    private var articleUrl: String? = null

    /**
     * Always returns true, so the check in initEvents never blocks loading. With a null intent,
     * articleUrl stays null and the title is not set.
     */
    private fun loadIntentExtras(): Boolean {

        val intent = intent
        if (intent != null) {
            // Reads the extra under the exact key "articlelUrl"; a caller using any other key
            // leaves articleUrl null.
            articleUrl = intent.getStringExtra("articlelUrl")
            setTitleText(intent.getStringExtra("articleTitle"))
        }

        return true
    }

    /**
     * 设置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        val webClient = ModuleAdvertWebClient()
        // The same CustomWebView is handed to both the bridge and the web client, so the bridge
        // must be attached to the client before the client is installed.
        val javascriptInterface : WebViewBridge = ModuleAdvertJavaScriptInterface()
        javascriptInterface.setContext(this)
        javascriptInterface.setCustomWebView(webView)
        webClient.setJavascriptInterface(javascriptInterface)
        webClient.setCustomWebView(webView)
        webView?.setWebViewClient(webClient)

        // JavaScript must be on for page scripts and for the AndroidJs object added below.
        webView?.getWebView()?.settings?.javaScriptEnabled = true
        webView?.getWebView()?.scrollBarStyle = android.view.View.SCROLLBARS_INSIDE_OVERLAY

        webView?.webView?.settings?.domStorageEnabled = true
        // Pages reach RegisterJsBridge as AndroidJs, for example AndroidJs.wellebexRegister(name,
        // id). Only methods marked @JavascriptInterface are callable.
        webView?.webView?.addJavascriptInterface(RegisterJsBridge(), "AndroidJs")

        val webChrome: FileChooserClient = ModuleAdvertWebChromeClient()
        webChrome.setActivity(this)
        webView?.setWebChromeClient(webChrome)
        webView?.setUseFailView(true)

        webView?.setHeader(BaseRequest.buildHeaders(false))

        // Set on the inner web view directly, after ModuleAdvertWebChromeClient was given to the
        // wrapper.
        webView?.webView?.setWebChromeClient(DiagnosisChromeClient())

    }

    class DiagnosisChromeClient : WebChromeClient() {

    }

    /**
     * js跳转在线挂号
     */
    inner class RegisterJsBridge {
        /**
         * @param accessDeptId 科室id
         */
        @JavascriptInterface
        fun wellebexOnlineRegister(accessDeptId: String) {
            val para = ParamMap()
            // consType is always sent as "OLT", together with the department id from the page.
            para["consType"] = "OLT"
            para["accessDeptId"] = accessDeptId
            startActivityByActionWithParams(
                OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.`val`(),
                para
            )
        }

        /**
         * js跳转科室页面
         *
         * @param deptName 科室
         * @param deptId   科室id
         */
        @JavascriptInterface
        fun wellebexRegister(deptName: String, deptId: String) {
            val para = ParamMap()
            para["deptId"] = deptId
            para["deptName"] = deptName
            startActivityByActionWithParams(
                RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW.`val`(),
                para
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wellebex_activity_common_onlineservice_webview
    }

    fun onRefresh() {
    }

    override fun initEvents() {
        WellebexUserManager.getInstance().addStatusListener(this)

        setupToolbarBack(wellebexToolBar)

        if (loadIntentExtras()) {
            setupWebView()
            webView?.loadPageUrl(articleUrl)
        }

    }

    /**
     * Logging in from this screen closes it.
     */
    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy so the manager keeps no reference to a
        // destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }
}
