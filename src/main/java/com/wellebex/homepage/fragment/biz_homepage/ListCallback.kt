/*
 * Adapts an HTTP request listener to a (success, list) callback.
 */
package com.wellebex.homepage.fragment.biz_homepage

import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.homepage.FunctionBlockRes

internal class ListCallback constructor(private val callback: (Boolean, List<FunctionBlockRes>?) -> Unit) :
    IHttpRequestListener<FunctionBlockRes> {
    override fun onSuccess(code: FunctionBlockRes?, responses: List<FunctionBlockRes>?, message: String?) {
        callback.invoke(true, responses)
    }

    /**
     * Failure reports false with a null list; the error code and message are dropped.
     */
    override fun onFail(errCode: String?, message: String?) {
        callback.invoke(false, null)
    }
}
