// Stand-in for the NetEase NIM SDK class AVChatCommonEvent: event of one call, e.g. hang-up.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCommonEvent {
    private final long chatId;

    public AVChatCommonEvent(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() { return chatId; }
}
