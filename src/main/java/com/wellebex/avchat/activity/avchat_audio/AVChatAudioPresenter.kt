/*
 * Drives the audio call screen: it picks up user info on the answering side, creates the call
 * controller and reacts to call state through one shared callback. Stop and hangup events switch
 * the screen to the calling state and open the chat page for the order, while start and failure
 * events close the screen. Moving to a floating window stores the elapsed time, checks overlay
 * permission on Android 6.0 and later, and hands the audio data to a service before finishing.
 */
package com.wellebex.avchat.activity.avchat_audio

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.avchat.AvChatStateCallback
import com.wellebex.avchat.R
import com.wellebex.avchat.constant.AudioBizTypeEnums
import com.wellebex.avchat.controller.impl.AVChatController
import com.wellebex.avchat.manager.HsAVChatManager
import com.wellebex.avchat.service.FloatingAVChatAudioService
import com.wellebex.avchat.utils.AvChatLayoutUtils
import com.wellebex.mvp.YtBasePresenter
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatData

class AVChatAudioPresenter :
    YtBasePresenter<AVChatAudioDataLoader, AVChatAudioView, AVChatAudioModel>() {

    override fun init() {
        HsAVChatManager.getInstance().observeCallEvents(false)
    }

    /**
     * Both controller constructors in startCall receive this object, so these handlers run for new
     * and resumed calls alike.
     */
    private val callback: AvChatStateCallback = object : AvChatStateCallback {
        override fun onCallStart() {
            context?.finish()
        }

        override fun onCallIncoming(mAvChatData: AVChatData) {
            extraData?.audioData?.avChatData = mAvChatData
        }

        override fun onCallStop() {
            extraData?.audioData?.audioBizType = AudioBizTypeEnums.AUDIO_CALLING
            view?.showBizType(extraData?.audioData?.audioBizType)
            view?.updateBizType(extraData?.audioData?.audioBizType)
            view?.setConnected(true)
            extraData?.provider?.openChatPage(
                context, extraData?.audioData?.classType,
                extraData?.userInfo?.orderId
            )
        }

        override fun onCallHangup() {
            extraData?.audioData?.audioBizType = AudioBizTypeEnums.AUDIO_CALLING
            view?.showBizType(extraData?.audioData?.audioBizType)
            view?.updateBizType(extraData?.audioData?.audioBizType)
            extraData?.provider?.openChatPage(
                context, extraData?.audioData?.classType,
                extraData?.userInfo?.orderId
            )
        }

        override fun onStateChanged(i: Int) {}

        override fun onUserJoinedVideo(account: String) {
        }

        override fun onFailed(code: Int, message: String) {
            context?.finish()
        }
    }

    fun bindAnswerUserInfo() {
        // User info is parsed only for the answering side; otherwise userInfo is left untouched,
        // so the orderId passed to openChatPage can be null.
        if (extraData?.audioData?.audioBizType === AudioBizTypeEnums.AUDIO_ANSWER) {
            extraData?.userInfo = model?.parseUserInfo()
        }
    }

    fun startCall() {
        // A null isResume takes the else branch, the same as true: the controller is rebuilt from
        // the existing call data and the view goes straight to calling.
        if (extraData?.audioData?.isResume == false) {
            extraData?.controller = AVChatController(
                context, extraData?.audioData?.classType, callback, extraData?.audioData?.avChatData,
                AVChatType.AUDIO, true
            )
        } else {
            extraData?.controller = AVChatController(context, callback)
            extraData?.controller?.setChatData(extraData?.audioData?.avChatData)
            view?.startCalling()
        }
    }

    fun prepareFloatingService(time: Long?) {
        // The time is stored on the audio data so that it travels with the extra sent to the
        // service.
        extraData?.audioData?.audioTime = time
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> startFloatingService()
            else -> {
                val serviceName = context?.resources?.getString(R.string.hs_avchat_audio_service)
                // If the service is already running, nothing happens. Without overlay permission,
                // the system settings page for this package opens and the floating service is not
                // started.
                if (AvChatLayoutUtils.isServiceRunning(
                        context, serviceName
                    )
                ) {
                } else if (Settings.canDrawOverlays(context)) {
                    startFloatingService()
                } else {
                    //启动Activity让用户授权
                    context?.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context?.packageName)
                        )
                    )
                }
            }
        }
    }

    private fun startFloatingService() {
        // The model is marked initialized before the handoff. The activity then finishes, so only
        // the floating service carries on with the call data.
        extraData?.initialized = true
        val intent = Intent(
            context,
            FloatingAVChatAudioService::class.java
        )
        intent.setPackage(context?.packageName)
        intent.putExtra("audioData", extraData?.audioData)
        context?.startService(intent)
        context?.finish()
    }
}
