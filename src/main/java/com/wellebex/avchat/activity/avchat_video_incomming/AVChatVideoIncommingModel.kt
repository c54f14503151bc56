/*
 * Holds the incoming call's arguments and the state the activity and presenter share. bindArgs
 * injects avChatData from the bundle, parses its extra JSON into userInfo and takes classType from
 * it. It then asks the chat provider to join, and the tip returned by the callback is stored
 * later.
 */
package com.wellebex.avchat.activity.avchat_video_incomming

import android.os.Bundle
import app.anim.AVChatRequestCallback
import com.alibaba.fastjson.JSON
import com.wellebex.avchat.controller.impl.AVChatController
import com.wellebex.avchat.entity.AVChatUserInfo
import com.wellebex.avchat.providers.IAVChatProvider
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.netease.nimlib.sdk.avchat.model.AVChatData

class AVChatVideoIncommingModel : ExtraData() {

    @HsAutowired
    var avChatData: AVChatData? = null
    var controller: AVChatController? = null    //AVChatController 音视频控制类
    var classType: String? = null

    var answered = false

    /**
     * Looked up through the router when the object is built. If the lookup or cast fails, this is
     * null and joinChat is skipped.
     */
    val provider: IAVChatProvider? = RouterFacade.build("/bridge/AVChatProvider").navigate() as? IAVChatProvider
    var tip: String? = null
    var userInfo: AVChatUserInfo? = null

    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)

        userInfo = JSON.parseObject(avChatData?.extra, AVChatUserInfo::class.java)
        classType = userInfo?.classType

        provider?.joinChat(userInfo?.hosId, classType, object : AVChatRequestCallback {
            override fun onSuccess(receivedTip: String?) {
                tip = receivedTip
            }
        })
    }
}
