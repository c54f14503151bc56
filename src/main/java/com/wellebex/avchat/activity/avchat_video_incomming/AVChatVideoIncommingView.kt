/*
 * Lets the presenter enable or disable both call buttons.
 */
package com.wellebex.avchat.activity.avchat_video_incomming

import com.wellebex.mvp.BaseView

interface AVChatVideoIncommingView : BaseView {

    fun setActionsClickable(isClickable: Boolean): Unit;
}
