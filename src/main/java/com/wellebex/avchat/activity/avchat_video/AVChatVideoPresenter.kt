/*
 * Runs a video call screen and hands the call over to a floating window. startChat builds an
 * AVChatController that reports back through the listener below. The listener writes into the
 * shared extraData state and updates the view. startFloatingWindow checks the overlay permission,
 * then copies videoData and userInfo into an intent for the floating service and finishes the
 * screen.
 */
package com.wellebex.avchat.activity.avchat_video

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.wellebex.avchat.R
import com.wellebex.avchat.controller.impl.AVChatController
import com.wellebex.avchat.service.FloatingAVChatVideoService
import com.wellebex.avchat.utils.AvChatLayoutUtils
import com.wellebex.mvp.YtBasePresenter
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatData

import app.avchat.AvChatStateCallback

class AVChatVideoPresenter : YtBasePresenter<AVChatVideoStateHolder, AVChatVideoView, AVChatVideoState>() {
    override fun init() {

    }


    /**
     * 连接会话状态监听
     */
    private val listener: AvChatStateCallback = object : AvChatStateCallback {

        override fun onCallStart() {
            context?.finish()
        }

        override fun onCallStop() {
        }

        override fun onCallHangup() {
            // Hanging up sets the ready flag back to true, which is also its starting value.
            extraData?.isReady = true
        }

        @SuppressLint("NewApi")
        override fun onUserJoinedVideo(account: String) {
            extraData?.account = account
            view?.showConnecting()
            // openChatPage runs only when a provider was resolved, and its arguments may still be
            // null.
            extraData?.provider?.apply {
                openChatPage(context, extraData?.videoData?.classType, extraData?.userInfo?.orderId)
            }
        }

        override fun onStateChanged(state: Int) {
            // Only states 2 and 3 switch the view to the ended display; every other state is
            // ignored.
            if (state == 2 || state == 3) {
                view?.showCallEnded()
            }
        }

        override fun onCallIncoming(mAvChatData: AVChatData) {
            // Storing the incoming data in videoData lets a later startChat or floating handover
            // carry it along.
            extraData?.videoData?.avChatData = mAvChatData
        }

        override fun onFailed(code: Int, message: String) {
            context?.finish()
        }
    }

    /**
     * 启动视频悬浮窗
     */
    private fun startFloatingService() {
        extraData?.isStarted = true
        extraData?.videoData?.videoQuality = extraData?.videoQuality//将当前画质带给悬浮窗
        val intent = Intent(context, FloatingAVChatVideoService::class.java)
        intent.setPackage(context?.packageName)
        // Only videoData and userInfo go to the service, so anything it needs must be in them
        // before this call.
        intent.putExtra("videoData", extraData?.videoData)
        intent.putExtra("userInfo", extraData?.userInfo)
        context?.startService(intent)
        // The screen closes right after the service is asked to start.
        context?.finish()
    }

    /**
     * 启动或恢复通话
     */
    fun startChat() {
        // A null videoData or a null or true isResume takes the resume branch, so only an explicit
        // false starts a new call.
        if (extraData?.videoData?.isResume != false) {
            extraData?.controller = AVChatController(context, listener)
            extraData?.controller?.setChatData(extraData?.videoData?.avChatData)
        } else {
            //开始通话
            extraData?.controller =
                    AVChatController(context,
                            extraData?.videoData?.classType,
                            listener,
                            extraData?.videoData?.avChatData,
                            AVChatType.VIDEO,
                            true)
        }
    }

    /**
     * 预览摄像头
     */
    fun startVideoPreview() {
        // Video is enabled before the preview starts, and the local video is then unmuted.
        AVChatManager.getInstance().enableVideo()
        AVChatManager.getInstance().startVideoPreview()
        AVChatManager.getInstance().muteLocalVideo(false)
    }

    /**
     * 启动悬浮窗
     */
    fun startFloatingWindow(time: Long?) {
        extraData?.videoData?.videoTime = time
        // Below API 23 the overlay permission comes with the install, so the service starts
        // without a check.
        if (Build.VERSION.SDK_INT < 23) {
            startFloatingService()
        } else {
            // If the service is already running, the call returns early and no second window
            // starts.
            if (AvChatLayoutUtils.isServiceRunning(context, context?.resources?.getString(R.string.hs_avchat_video_service))) {
                return
            }
            if (!Settings.canDrawOverlays(context)) {
                // This only opens the permission screen, so the caller must call this method again
                // once the permission is granted.
                context?.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context?.packageName)))
            } else {
                startFloatingService()
            }
        }
    }
}
