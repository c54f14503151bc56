package com.wellebex.gartabex.trtc.util

import kotlin.jvm.JvmStatic

object SdkAvailabilityChecker {
    @JvmStatic
    fun isSdkAvailable(): Boolean {
        return try {
            // The one-argument forName also initialises the class; any Exception or
            // LinkageError counts as unavailable.
            Class.forName("com.xikang.xksocket.XKVideoServLib")
            true
        } catch (e: Exception) {
            false
        } catch (e: LinkageError) {
            false
        }
    }
}
