/*
 * Bridge handler for web content: it checks the request with checkHosId, then asks AppUpdater to
 * launch another app. When the host activity implements PermissionResultCallback, that activity is
 * passed along as the permission listener. Any exception thrown along the way is reported back to
 * the page as a failure.
 */
package com.wellebex.article.web.handler.function

import com.wellebex.article.web.handler.base.BaseBridgeHandler
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.utils.AppUpdater
import com.wellebex.bridge.view.CustomWebView
import com.wellebex.core.jsbridge.WellebexCallBackFunction
import app.callback2.PermissionResultCallback

class CallJumpCloudHealthHandler(customWebView: CustomWebView, mParent: WellebexBaseActivity) : BaseBridgeHandler(customWebView, mParent) {

    private  var function: WellebexCallBackFunction? = null //回调函数

    private lateinit var listener: PermissionResultCallback

    override fun handler(data: String?, function: WellebexCallBackFunction?) {
        this.function = function

        try {
            checkHosId(data, this.function)
            // If mParent is not an PermissionResultCallback, listener is never initialised and
            // launchApp's access throws; the catch reports it.
            if (mParent is PermissionResultCallback){
                listener = mParent as PermissionResultCallback
            }
            AppUpdater.launchApp(mParent, listener)
        } catch (e: Exception) {
            this.function = null
            callBackFail(function, e.message)
        }
    }
}
