/*
 * Adds an audio/video call's SDK call type, its recording state and a call duration to the shared
 * message fields. It can be built empty and filled through setters, or built with all three values
 * at once.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 音视频消息的实体
 *
 */
public class MultimediaChatAVChatEntity extends BaseCustomMessageEntity {
    /*音视频类型*/
    private AVChatType type;
    /*录制状态*/
    private AVChatRecordState state;
    /*音视频通话的时间*/
    private int duration;

    public MultimediaChatAVChatEntity() {
    }

    public int getDuration() {
        return duration;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public AVChatType getType() {
        return type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setState(AVChatRecordState state) {
        this.state = state;
    }

    public void setType(AVChatType type) {
        this.type = type;
    }

    /**
     * Sets only the three call fields. Every inherited field stays at its default, including
     * showNotification, which starts true.
     */
    public MultimediaChatAVChatEntity(AVChatType type, AVChatRecordState state, int duration) {
        this.type = type;
        this.state = state;
        this.duration = duration;
    }



}
