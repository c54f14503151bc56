// Stand-in for the NetEase NIM SDK class AVChatRecordState: outcome of a call, as kept in its message.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
