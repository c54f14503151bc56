/*
 * Parses the JSON extra string on the incoming call data into user info, then copies its class
 * type onto the audio bundle data.
 */
package com.wellebex.avchat.activity.avchat_audio

import com.alibaba.fastjson.JSON
import com.wellebex.avchat.entity.AVChatUserInfo
import com.wellebex.mvp.BaseModel

class AVChatAudioDataLoader : BaseModel<AVChatAudioModel>() {

    fun parseUserInfo(): AVChatUserInfo? {
        val mUserInfo: AVChatUserInfo = JSON.parseObject(
            data?.audioData?.avChatData?.extra,
            AVChatUserInfo::class.java
        )
        data?.audioData?.classType = mUserInfo.classType
        return mUserInfo
    }

}
