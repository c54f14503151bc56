/*
 * Initialises the shared XKVideoServLib instance under the "app1" app id, the same id used for
 * device-token lookups.
 */
package com.wellebex.gartabex.trtc.manage

import android.content.Context
import com.xikang.xksocket.XKVideoServLib
import kotlin.jvm.JvmStatic

object VideoSdkInitializer {
    @JvmStatic
    fun init(context: Context) {
        val sdkLib = XKVideoServLib.getInstance()
        sdkLib.initWithAppId(context, "app1")
    }
}
