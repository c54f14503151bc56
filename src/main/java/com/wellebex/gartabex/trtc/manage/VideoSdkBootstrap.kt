/*
 * Entry point for video-library initialisation that does nothing when the library class cannot be
 * loaded, so the library is never referenced then.
 */
package com.wellebex.gartabex.trtc.manage

import android.content.Context
import com.wellebex.gartabex.trtc.util.SdkAvailabilityChecker
import kotlin.jvm.JvmStatic

object VideoSdkBootstrap {
    @JvmStatic
    fun init(context: Context) {
        if (!SdkAvailabilityChecker.isSdkAvailable()) {
            return
        }
        VideoSdkInitializer.init(context)
    }
}
