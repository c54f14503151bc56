/*
 * Handles the call controller's state callbacks for the incoming screen. init turns on call event
 * observation in the manager. createController builds an AVChatController from the model's
 * classType, call data and this callback, and stores it in the shared model for the activity's
 * buttons. onCallStop opens the video chat screen with the call data and caller info, then
 * finishes this one. onCallStart finishes and clears the busy state, and onFailed shows the
 * message and re-enables the buttons.
 */
package com.wellebex.avchat.activity.avchat_video_incomming

import app.avchat.AvChatStateCallback
import com.wellebex.avchat.controller.impl.AVChatController
import com.wellebex.avchat.entity.VideoBundleData
import com.wellebex.avchat.manager.AVChatState
import com.wellebex.avchat.manager.HsAVChatManager
import com.wellebex.base.util.ToastHelper
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.router.RouterFacade
import com.netease.nimlib.sdk.avchat.model.AVChatData

class AVChatVideoIncommingPresenter : YtBasePresenter<AVChatVideoIncommingViewModel, AVChatVideoIncommingView, AVChatVideoIncommingModel>() {

    private val callback: AvChatStateCallback = object : AvChatStateCallback {
        override fun onCallIncoming(avChatData: AVChatData) {
            //do nothing
        }

        override fun onCallStart() {
            context?.finish()
            AVChatState.getInstance().setBusy(false)
        }

        override fun onCallStop() {
            // answered must be set before finish, because the activity's onDestroy checks it to
            // decide whether to clear the busy state.
            extraData?.answered = true

            //跳转 音视频聊天界面
            val videoBundleData = VideoBundleData()
            videoBundleData.avChatData = extraData?.avChatData
            videoBundleData.classType = extraData?.classType

            videoBundleData.hosId = extraData?.userInfo?.hosId
            videoBundleData.isResume = false

            RouterFacade.build("/avchat/AVChatVideoActivity")
                    .withParcelable("videoData", videoBundleData)
                    .withParcelable("userInfo", extraData?.userInfo)
                    .navigate()

            context?.finish()

        }

        override fun onCallHangup() {
            //do nothing
        }

        override fun onStateChanged(state: Int) {
            //do nothing
        }

        override fun onUserJoinedVideo(account: String) {
            //do nothing
        }

        override fun onFailed(errorCode: Int, message: String) {
            ToastHelper.showToast(context, message)
            view?.setActionsClickable(true)
        }
    }

    override fun init() {
        HsAVChatManager.getInstance().observeCallEvents(false)
    }

    fun createController() {
        extraData?.controller = AVChatController(context, extraData?.classType, callback, extraData?.avChatData, true, true)
    }
}
