// Stand-in for the NetEase NIM SDK class RevokeMsgNotification: a message the other side took back.
package com.netease.nimlib.sdk.msg.model;

public class RevokeMsgNotification {
    private final IMMessage message;

    public RevokeMsgNotification(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() { return message; }
}
