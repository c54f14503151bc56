/*
 * Bridge handler that ignores its data and callback and posts a CloseSliderEvent on the default
 * EventBus, leaving the closing to whatever subscribes to that event.
 */
package com.wellebex.article.web.handler.function

import com.wellebex.article.web.handler.base.BaseBridgeHandler
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.view.CustomWebView
import com.wellebex.core.jsbridge.WellebexCallBackFunction
import com.wellebex.udb.event.CloseSliderEvent
import de.greenrobot.event.EventBus

class CallSliderCloseBridgeHandler(customWebView: CustomWebView, mParent: WellebexBaseActivity) : BaseBridgeHandler(customWebView, mParent) {
    override fun handler(data: String?, function: WellebexCallBackFunction?) {
        EventBus.getDefault().post(CloseSliderEvent())
    }
}
