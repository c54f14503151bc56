/*
 * Model typed to AVChatVideoState, with no members of its own.
 */
package com.wellebex.avchat.activity.avchat_video

import com.wellebex.mvp.BaseModel

class AVChatVideoStateHolder : BaseModel<AVChatVideoState>() {

}
