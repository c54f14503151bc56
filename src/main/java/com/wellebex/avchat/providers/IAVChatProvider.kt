/*
 * Defines the ARouter provider contract for audio/video chat. Implementations report whether a
 * class type or product codes are supported, start or join a chat for an account and order with
 * results sent to an AVChatRequestCallback, and show that chat's notification or page.
 */
package com.wellebex.avchat.providers

import android.app.NotificationManager
import android.content.Context
import app.anim.AVChatRequestCallback
import com.alibaba.android.arouter.facade.template.IProvider

abstract class IAVChatProvider : IProvider{
    /**
     * Left empty, so implementations need no setup step.
     */
    override fun init(context: Context?) {
    }

    abstract fun isSupported(classType: String?): Boolean

    abstract fun isPrdAvailable(context: Context?, prdCodes: String?): Boolean

    abstract fun startChat(
        account: String?,
        orderId: String?,
        callback: AVChatRequestCallback
    )

    abstract fun joinChat(
        account: String?,
        orderId: String?,
        callback: AVChatRequestCallback
    )

    abstract fun showChatNotification(
        context: Context?,
        notificationManager: NotificationManager,
        orderId: String?
    )


    abstract fun openChatPage(context: Context?, orderId:String?, prdCode: String?)


}
