/*
 * Implements VideoCallService by forwarding each operation to TrtcVideoController, passing along
 * this instance's context and callback. Every method first asks SdkAvailabilityChecker whether the
 * video library class loads. If it does not, the method returns silently, so no callback ever
 * fires.
 */
package com.wellebex.gartabex.trtc.controller.impl

import android.content.Context
import callback.VideoCallCallback
import com.wellebex.gartabex.trtc.util.SdkAvailabilityChecker
import service.VideoCallService

class TrtcVideoServiceImpl(val context: Context?, val callback: VideoCallCallback) : VideoCallService {
    private val providerName: String = "tencent"

    override fun start(needRegisterCallListener: Boolean) {
        // The check runs on every call rather than once per instance, so each operation repeats
        // the class lookup.
        if (!SdkAvailabilityChecker.isSdkAvailable()) {
            return
        }
        TrtcVideoController.start(needRegisterCallListener, context, callback)
    }

    override fun acceptCall(deviceToken: String, targetDeviceToken: String) {
        if (!SdkAvailabilityChecker.isSdkAvailable()) {
            return
        }
        TrtcVideoController.acceptVideoCall(deviceToken, targetDeviceToken)
    }

    override fun refuseCall(deviceToken: String, targetDeviceToken: String) {
        if (!SdkAvailabilityChecker.isSdkAvailable()) {
            return
        }
        TrtcVideoController.refuseVideoCall(deviceToken, targetDeviceToken)
    }

    override fun requestCall(usType: String, id: Long) {
        if (!SdkAvailabilityChecker.isSdkAvailable()) {
            return
        }
        TrtcVideoController.requestVideoCall(usType, id, context, callback)
    }

    override fun disconnect() {
        if (!SdkAvailabilityChecker.isSdkAvailable()) {
            return
        }
        TrtcVideoController.disconnect()
    }

    /**
     * This maps to loginAndReport, which logs in and binds the user but does not place a call.
     */
    override fun loginAndRequest(usType: String, id: Long) {
        if (!SdkAvailabilityChecker.isSdkAvailable()) {
            return
        }
        TrtcVideoController.loginAndReport(usType, id, context, callback)
    }
}
