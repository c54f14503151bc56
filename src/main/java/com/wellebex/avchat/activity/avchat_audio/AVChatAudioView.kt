/*
 * Screen operations the presenter calls: starting the calling display, showing or updating the
 * business type, and marking the connection.
 */
package com.wellebex.avchat.activity.avchat_audio

import com.wellebex.avchat.constant.AudioBizTypeEnums
import com.wellebex.mvp.BaseView

interface AVChatAudioView : BaseView {

    fun startCalling()

    fun showBizType(audioBizType: AudioBizTypeEnums?)

    fun updateBizType(audioBizType: AudioBizTypeEnums?)

    fun setConnected(islocalHangUp: Boolean)
}
