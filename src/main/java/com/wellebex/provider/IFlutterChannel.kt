package com.wellebex.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Provider for Flutter channel communication.
 */
abstract class IFlutterChannel : IProvider {
    /**
     * Sets method handler for specific channel.
     */
    abstract fun setMethodHandler(channel: String, handler: (String, Map<Any, Any>?) -> Unit)

    /**
     * Sends method call to Flutter with request code.
     */
    abstract fun sendMethodCall(name: String?, args: Map<String, Any>?, requestCode: Int?)

    /**
     * Sends event to Flutter.
     */
    abstract fun sendEvent(channelName: String?, arguments: Map<*, *>?)

    /**
     * Removes method handler.
     */
    abstract fun removeMethodHandler(channel: String)

    /**
     * An empty default, so implementations need not override the ARouter init hook, which runs
     * when the provider is first created.
     */
    override fun init(context: Context?) {}
}
