/*
 * Carries the settings of one audio call, such as resume and speaker flags, account, call data,
 * patient details and time limits, as one mutable value that @Parcelize can write to a Parcel and
 * rebuild from it.
 */
package com.wellebex.avchat.entity

import android.os.Parcelable
import com.wellebex.avchat.constant.AudioBizTypeEnums
import com.netease.nimlib.sdk.avchat.model.AVChatData
import kotlinx.android.parcel.Parcelize

/**
 * Only primary constructor properties are parcelled, and each has a default, so AudioBundleData()
 * builds an empty instance to fill in later.
 */
@Parcelize
data class AudioBundleData(
    /**
     * 是否为恢复会话
     */
    var isResume: Boolean? = null,
    /**
     * 是否使用扬声器播放
     */
    var isSpeaker: Boolean = false,
    /**
     * 音频业务类型
     */
    var audioBizType: AudioBizTypeEnums? = null,
    /**
     * im账号
     */
    var imAccount: String? = null,
    /**
     * 音频呼叫信息
     */
    var avChatData: AVChatData? = null,
    /**
     * 音频时间
     */
    var audioTime: Long? = null,
    /**
     * 是否显示剩余时间
     */
    var leftTimeShow: Boolean = false,
    /**
     * 患者姓名
     */
    var patName: String? = null,
    /**
     * 头像
     */
    var headPhoto: String? = null,
    /**
     * 类型
     */
    var classType: String? = null,
    /**
     * 限时显示时间
     */
    var limitTimeShowLong: Long? = null,
    /**
     * 限时结束时间
     */
    var limitTimeEndLong: Long? = null,
) : Parcelable {

    /**
     * Kotlin names the generated setter for isResume setResume, so this method adds a separate
     * setIsResume name without a JVM signature clash.
     */
    fun setIsResume(isResume: Boolean?) {
        this.isResume = isResume
    }

    /**
     * Likewise, the generated setter for isSpeaker is setSpeaker, so this name does not clash.
     */
    fun setIsSpeaker(isSpeaker: Boolean) {
        this.isSpeaker = isSpeaker
    }
}
