/*
 * Holds the state for one audio call screen: router-injected bundle data, the controller, the
 * caller info and the time limit. Binding arguments injects the bundle, then has the routed
 * provider start a chat and turns its reply, in minutes, into millisecond limits.
 */
package com.wellebex.avchat.activity.avchat_audio

import android.os.Bundle
import app.anim.AVChatRequestCallback
import com.wellebex.avchat.controller.impl.AVChatController
import com.wellebex.avchat.entity.AVChatUserInfo
import com.wellebex.avchat.entity.AudioBundleData
import com.wellebex.avchat.providers.IAVChatProvider
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

class AVChatAudioModel: ExtraData() {
    var controller: AVChatController?= null
    var userInfo: AVChatUserInfo? = null
    @HsAutowired
    var audioData: AudioBundleData? = null
    var limitTime: String? = null
    var initialized: Boolean = false
    val provider: IAVChatProvider? = RouterFacade.build("/bridge/AVChatProvider").navigation() as? IAVChatProvider

    override fun bindArgs(bundle: Bundle?) {
        // This must run first, since startChat reads classType from the injected audio data.
        RouterFacade.injectWithBundle(this, bundle)
        provider?.startChat(null, audioData?.classType, object: AVChatRequestCallback {
            override fun onSuccess(result: String?) {
                limitTime = result
                // limitTime is given in minutes
                if (limitTime?.toLongOrNull() != null) {
                    // A reply of "10" gives 540000 ms to show and 600000 ms to end; a non-numeric
                    // reply changes neither value.
                    audioData?.limitTimeShowLong = (limitTime!!.toLong() - 1) * 60 * 1000
                    audioData?.limitTimeEndLong = limitTime!!.toLong() * 60 * 1000
                }
            }
        })
    }
}
