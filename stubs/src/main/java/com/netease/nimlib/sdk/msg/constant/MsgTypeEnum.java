// Stand-in for the NetEase NIM SDK class MsgTypeEnum: kind of message content.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, avchat, notification, tip, robot, custom, unknown
}
