/*
 * Carries the settings for a video call session (resume flag, account, call data, timers, hospital
 * id and picture quality) as one Parcelable bundle. @Parcelize generates the parcel code from the
 * constructor properties.
 */
package com.wellebex.avchat.entity

import android.os.Parcelable
import com.netease.nimlib.sdk.avchat.model.AVChatData
import kotlinx.android.parcel.Parcelize

/**
 * Only primary-constructor properties are parcelled, so a field added in the class body would be
 * lost when the bundle is restored.
 */
@Parcelize
data class VideoBundleData(
    var isResume: Boolean? = false,
    var imAccount: String? = null,
    var avChatData: AVChatData? = null,
    var videoTime: Long? = null,
    var leftTimeShow: Boolean = false,
    var left30SecondsShow: Boolean = false,
    var classType: String? = null, //咨询 问诊
    var limitTimeShowLong: Long? = null,           //视频限时进入倒计时
    var left30SecondsShowLong: Long? = null,       //视频限时倒计时
    var limitTimeEndLong: Long? = null,            //视频问诊总时长
    var leftTime: Int = 30,                        //视频剩余时长
    var isOltVideo: Boolean? = null,
    var hosId: String? = null,
    var videoQuality: Int? = null,//视频画质
) : Parcelable {

    // Explicit setters kept alongside Kotlin's generated setResume / setOltVideo
    fun setIsResume(isResume: Boolean?) {
        this.isResume = isResume
    }

    /**
     * Matches setIsResume; passing null stores null, leaving the flag unset rather than false.
     */
    fun setIsOltVideo(isOltVideo: Boolean?) {
        this.isOltVideo = isOltVideo
    }
}
