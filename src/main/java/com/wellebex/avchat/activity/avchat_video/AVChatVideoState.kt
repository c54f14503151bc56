/*
 * Holds the state for the call screen. bindArgs fills the autowired fields from the bundle. For a
 * new call it then asks the provider to join the chat, and the time limits are set whenever the
 * callback returns. A resumed call only takes its quality from videoData.
 */
package com.wellebex.avchat.activity.avchat_video

import android.os.Bundle

import com.wellebex.avchat.controller.impl.AVChatController
import com.wellebex.avchat.entity.AVChatUserInfo
import com.wellebex.avchat.entity.VideoBundleData
import com.wellebex.avchat.providers.IAVChatProvider
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

import app.anim.AVChatRequestCallback

class AVChatVideoState : ExtraData() {
    @HsAutowired
    var userInfo: AVChatUserInfo? = null
    @HsAutowired
    var videoData: VideoBundleData? = null
    var controller: AVChatController? = null//音视频通话controller
    var isStarted = false//悬浮窗是否已启动
    var limitTime: String? = null//视频通话有效时间
    var account: String? = null
    var videoQuality: Int? = null//视频画质
    var isConnecting = false
    /**
     * The provider is looked up once through the router, and it is null if that route does not
     * give an IAVChatProvider.
     */
    val provider: IAVChatProvider? = RouterFacade.build("/bridge/AVChatProvider").navigation() as? IAVChatProvider

    var isReady = true
    var isVideoEnabled = true

    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)
        // A null videoData or isResume goes to the else branch.
        if (videoData?.isResume == false) {
            provider?.joinChat(userInfo?.hosId, videoData?.classType, object : AVChatRequestCallback {
                override fun onSuccess(time: String?) {
                    limitTime = time
                    if (limitTime != null) {
                        // Minutes are turned into ms. For example, "10" gives 540000 (one minute
                        // left), 570000 (30 s left) and 600000 (end). An empty or non-numeric
                        // string sets no limits.
                        limitTime?.toLongOrNull()?.let {
                            videoData?.limitTimeShowLong = (it - 1) * 60 * 1000
                            videoData?.left30SecondsShowLong = (it * 60 * 1000) - 30000
                            videoData?.limitTimeEndLong = it * 60 * 1000
                        }
                    }
                }
            })
            // This runs right away, without waiting for the join callback.
            videoData?.isOltVideo = provider?.isSupported(videoData?.classType)
            // Quality falls back to 5 when videoData has none.
            videoQuality = videoData?.videoQuality ?: 5//默认画质
        } else {
            // A resumed call keeps null if videoData has no quality.
            videoQuality = videoData?.videoQuality
        }
    }
}
