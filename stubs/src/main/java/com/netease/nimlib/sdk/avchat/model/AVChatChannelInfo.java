// Stand-in for the NetEase NIM SDK class AVChatChannelInfo: a created multi-party room.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {
    private final String channelName;

    public AVChatChannelInfo(String channelName) {
        this.channelName = channelName;
    }
}
