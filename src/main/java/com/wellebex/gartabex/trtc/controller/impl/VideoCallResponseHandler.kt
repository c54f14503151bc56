/*
 * Receives the responses to one outgoing requestVideo, holds that request's target token, and
 * reports each response to the caller's VideoCallCallback.
 */
package com.wellebex.gartabex.trtc.controller.impl

import android.content.Context
import android.widget.Toast
import callback.VideoCallCallback
import com.wellebex.gartabex.trtc.service.VideoInitController
import com.xikang.xksocket.XKVideoServLib

class VideoCallResponseHandler(
    private val callback: VideoCallCallback,
    private val context: Context?,
    private val targetDeviceToken: String
) : XKVideoServLib.VideoCallResponseListener {
    /**
     * Reports onCallEnd first, then initialises video with the shared provider name and the stored
     * target token.
     */
    override fun a(msg: String) {
        callback.onCallEnd()
        VideoInitController.getInstance(context)
            .initVideo(TrtcVideoController.providerName, targetDeviceToken)
    }

    /**
     * Only reports onCallHangUp; no video state is touched.
     */
    override fun b(msg: String) {
        callback.onCallHangUp()
    }

    // The other side does not support this vendor.
    override fun c(msg: String) {
        Toast.makeText(context, "对方不支持此厂商", Toast.LENGTH_LONG).show()
    }
}
