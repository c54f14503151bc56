/*
 * Connects the audio/video chat module to this app through a provider registered under a bridge
 * route. It accepts only the online video class type and hands product availability and
 * notifications to shared utilities. It answers start and join requests at once by passing a
 * configured time limit to the callback's onSuccess. The limit key depends on whether the class
 * type is the OLT one: startChat reads audio limits and joinChat reads video limits. openChatPage
 * sends a server query chosen by the same class type check.
 */
package com.wellebex.systemset.providers

import android.app.NotificationManager
import android.content.Context
import app.anim.AVChatRequestCallback
import app.config3.SysConfigCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.avchat.providers.IAVChatProvider
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.utils.MessageUtils
import com.wellebex.multimedia.contants.MessageClassType
import com.wellebex.multimedia.utils.ChatClassTypeUtils
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest

@Route(path = "/bridge/AVChatProvider")
class AVChatProvider : IAVChatProvider() {
    override fun isSupported(classType: String?): Boolean {
        // Any other class type, including null, is reported as unsupported.
        return classType == MessageClassType.OLT_VIDEO.classType
    }

    override fun isPrdAvailable(context: Context?, prdCodes: String?): Boolean {
        return ChatClassTypeUtils.isPrdAvailable(context, prdCodes)
    }

    override fun startChat(prdCode: String?, classType: String?, listener: AVChatRequestCallback) {
        // onSuccess is called directly, before returning, with the config value for the OLT or
        // internet audio limit.
        listener.onSuccess(
            SysConfigCache.getConfigValue(
                if (classType == MessageClassType.OLT.classType) DynamicConfigEnum.INQUIRY_OLT_AUDIO_LIMIT_TIME else DynamicConfigEnum.INQUIRY_INTERNET_AUDIO_LIMIT_TIME
            )
        )
    }

    override fun joinChat(prdCode: String?, classType: String?, listener: AVChatRequestCallback) {
        // Same pattern as startChat, but with the video limit keys.
        listener.onSuccess(
            SysConfigCache.getConfigValue(
                if (classType == MessageClassType.OLT.classType) DynamicConfigEnum.INQUIRY_OLT_VIDEO_LIMIT_TIME else DynamicConfigEnum.INQUIRY_INTERNET_VIDEO_LIMIT_TIME
            )
        )
    }

    override fun showChatNotification(context: Context?, notificationManager: NotificationManager, data: String?) {
        MessageUtils.showNotification(context, notificationManager, data)
    }

    override fun openChatPage(context: Context?, classType: String?, id: String?) {
        if (classType == MessageClassType.OLT.classType) {
            // The OLT branch converts id to Long; a null id passes null, and a non-numeric id
            // throws NumberFormatException.
            OnlineInquiryRequest.queryRegCanCancel(context, id?.toLong(), object : IHttpRequestListener<Boolean> {
                override fun onSuccess(result: Boolean?, list: MutableList<Boolean>?, message: String?) {
                }

                override fun onFail(errorCode: String?, errorMsg: String?) {
                }
            })
        } else {
            // Every other class type passes id as a string.
            OnlineInquiryRequest.queryConsultationFlag(context, id, object : IHttpRequestListener<Boolean> {
                override fun onSuccess(result: Boolean?, list: MutableList<Boolean>?, message: String?) {
                }

                override fun onFail(errorCode: String?, errorMsg: String?) {
                }
            })
        }
    }
}
