// Stand-in for the NetEase NIM SDK class AVChatNotifyOption: what the called side is told of a call.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String extendMessage;
}
