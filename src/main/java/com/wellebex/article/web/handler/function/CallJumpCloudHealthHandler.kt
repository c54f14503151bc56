package com.wellebex.article.web.handler.function

import com.wellebex.article.web.handler.base.BaseBridgeHandler
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.utils.AppUpdater
import com.wellebex.bridge.view.CustomWebView
import com.wellebex.core.jsbridge.WellebexCallBackFunction
import listener.OnPermissionListener

class CallJumpCloudHealthHandler(customWebView: CustomWebView, mParent: WellebexBaseActivity) : BaseBridgeHandler(customWebView, mParent) {

    private  var function: WellebexCallBackFunction? = null //回调函数

    private lateinit var listener: OnPermissionListener

    override fun handler(data: String?, function: WellebexCallBackFunction?) {
        this.function = function

        try {
            checkHosId(data, this.function)
            // If mParent is not an OnPermissionListener, listener is never initialised and
            // launchApp's access throws; the catch reports it.
            if (mParent is OnPermissionListener){
                listener = mParent as OnPermissionListener
            }
            AppUpdater.launchApp(mParent, listener)
        } catch (e: Exception) {
            // The field is cleared, but the failure still goes to the callback passed into this
            // call.
            this.function = null
            callBackFail(function, e.message)
        }
    }
}
