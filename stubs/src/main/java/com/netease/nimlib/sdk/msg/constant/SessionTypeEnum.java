// Stand-in for the NetEase NIM SDK class SessionTypeEnum: kind of conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
