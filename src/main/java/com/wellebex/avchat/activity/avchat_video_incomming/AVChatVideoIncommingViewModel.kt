/*
 * Ties the screen's base model to the incoming-call extra data.
 */
package com.wellebex.avchat.activity.avchat_video_incomming

import com.wellebex.mvp.BaseModel

class AVChatVideoIncommingViewModel : BaseModel<AVChatVideoIncommingModel>()
