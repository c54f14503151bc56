/*
 * Drives one video-call backend through XKVideoServLib and UserApi, and turns every result into
 * VideoCallCallback calls. start stores a shared VideoInitController, releases it and installs the
 * library listeners. Later video-start events are handed to that stored service, so start must run
 * first. Outgoing calls go through getBind and then requestVideo with a VideoCallResponseHandler.
 * Login goes through UserApi.login, then bindUser and loginWithSign, and both device-token lookups
 * return silently, with no callback, when the token is empty.
 */
package com.wellebex.gartabex.trtc.controller.impl

import android.content.Context
import android.text.TextUtils
import app.user.UserApi
import callback.VideoCallCallback
import com.wellebex.gartabex.trtc.service.VideoInitController
import com.wellebex.net.listener.IHttpRequestListener
import com.xikang.xksocket.XKVideoServLib
import com.xikang.xksocket.bean.VideoCallRequest
import com.xikang.xksocket.bean.VideoInfoBean
import kotlin.jvm.JvmStatic

object TrtcVideoController {
    /**
     * Shared with VideoCallResponseHandler, so requestVideo and the later initVideo receive the
     * same provider name.
     */
    val providerName: String = "tencent"
    /**
     * Null until start runs. dispatchVideoStart reads it, so video-start events that arrive before
     * start are dropped.
     */
    private var service: VideoInitController? = null

    @JvmStatic
    fun start(
        needRegisterVideoCallListener: Boolean,
        context: Context?,
        callback: VideoCallCallback
    ) {
        // Each start replaces the stored instance with the one for this context. release() is then
        // called on it before the listeners are registered again.
        service = VideoInitController.getInstance(context)
        if (service != null) {
            service!!.setContext(context)
        }

        if (service != null) {
            service!!.release()
        }

        registerListeners(needRegisterVideoCallListener, callback)
    }

    @JvmStatic
    fun sendUsageRecord(usType: String, id: Long, context: Context?, callback: VideoCallCallback) {
        val deviceToken = XKVideoServLib.getInstance().getDeviceToken(context, "app1")
        // A null or empty token ends here without calling back, so the caller hears neither
        // success nor error.
        if (TextUtils.isEmpty(deviceToken)) {
            return
        }

        // The returned data is ignored; only success or failure reaches the callback.
        UserApi.bindUser(context, usType, id, deviceToken, object : IHttpRequestListener<Any?> {
            override fun onFail(stateCode: String?, msg: String?) {
                callback.onCallError(stateCode, msg)
            }

            override fun onSuccess(data: Any?, msgs: MutableList<Any?>?, returnDesc: String?) {
                callback.onCallConnected()
            }
        })
    }

    @JvmStatic
    fun requestVideoCall(usType: String, id: Long, context: Context?, callback: VideoCallCallback) {
        UserApi.getBind(context, usType, id, object : IHttpRequestListener<Any?> {
            override fun onFail(stateCode: String?, msg: String?) {
                callback.onCallError(stateCode, msg)
            }

            override fun onSuccess(deviceToken: Any?, msgs: MutableList<Any?>?, returnDesc: String?) {
                // A null result becomes the text "null" through Any?.toString(), and that text is
                // then used as the target token.
                val targetDeviceToken = deviceToken.toString()
                // The handler keeps the target token so that a later response can initialise video
                // against it.
                XKVideoServLib.getInstance().requestVideo(
                    "app1",
                    providerName,
                    targetDeviceToken,
                    "",
                    VideoCallResponseHandler(callback, context, targetDeviceToken)
                )
            }
        })
    }

    @JvmStatic
    fun acceptVideoCall(deviceToken: String, targetDeviceToken: String) {
        // The library receives targetDeviceToken first and deviceToken second, the reverse of this
        // method's parameters, and refuseVideoCall does the same.
        XKVideoServLib.getInstance().acceptVideo(targetDeviceToken, deviceToken, "接受视频")
    }

    @JvmStatic
    fun refuseVideoCall(deviceToken: String, targetDeviceToken: String) {
        XKVideoServLib.getInstance().refuseVideo(targetDeviceToken, deviceToken, "拒绝视频")
    }

    @JvmStatic
    fun registerListeners(needRegisterVideoCallListener: Boolean, callback: VideoCallCallback) {
        // The call listener is optional, but the video-start listener below is set on every call.
        if (needRegisterVideoCallListener) {
            XKVideoServLib.getInstance().setVideoCallListener { request ->
                dispatchCallRequest(
                    callback,
                    request
                )
            }
        }

        XKVideoServLib.getInstance().setVideoStartListener { bean ->
            dispatchVideoStart(
                bean
            )
        }
    }

    private fun dispatchCallRequest(callback: VideoCallCallback, request: VideoCallRequest) {
        val deviceToken = request.deviceToken
        val targetDeviceToken = request.targetDeviceToken
        // Only the request's two tokens are forwarded; nothing else on the request reaches the
        // callback.
        callback.onCallStateChanged(deviceToken, targetDeviceToken)
    }

    private fun dispatchVideoStart(bean: VideoInfoBean) {
        // Events that arrive while no service is stored are silently ignored.
        if (service != null) {
            service!!.startVideoCall(bean)
        }
    }

    @JvmStatic
    fun disconnect() {
        XKVideoServLib.getInstance().disconnect()
    }

    @JvmStatic
    fun loginAndReport(usType: String, id: Long, context: Context?, callback: VideoCallCallback) {
        val deviceToken = XKVideoServLib.getInstance().getDeviceToken(context, "app1")
        if (TextUtils.isEmpty(deviceToken)) {
            return
        }

        UserApi.login(context, deviceToken, object : IHttpRequestListener<Any?> {
            override fun onSuccess(t: Any?, msgs: MutableList<Any?>?, returnDesc: String?) {
                // A null login result does nothing and reports nothing. Otherwise bindUser is
                // started through sendUsageRecord, which looks up the device token again, and then
                // the library login uses the result's text.
                if (t != null) {
                    sendUsageRecord(usType, id, context, callback)
                    XKVideoServLib.getInstance().loginWithSign(context, t.toString())
                }
            }

            override fun onFail(stateCode: String?, msg: String?) {
                callback.onCallError(stateCode, msg)
            }
        })
    }
}
