/*
 * View contract the presenter calls to show connecting and call-ended displays.
 */
package com.wellebex.avchat.activity.avchat_video

import com.wellebex.mvp.BaseView

interface AVChatVideoView : BaseView {
    fun showConnecting()
    fun showCallEnded()
}
