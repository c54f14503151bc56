// Stand-in for the NetEase NIM SDK class AVChatData: one call: peer account, id, type and the caller's extra text.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import java.io.Serializable;

public class AVChatData implements Serializable {
    private final String account;
    private final long chatId;
    private final AVChatType chatType;
    private final String extra;

    public AVChatData(String account, long chatId, AVChatType chatType, String extra) {
        this.account = account;
        this.chatId = chatId;
        this.chatType = chatType;
        this.extra = extra;
    }

    public String getAccount() { return account; }

    public long getChatId() { return chatId; }

    public AVChatType getChatType() { return chatType; }

    public String getExtra() { return extra; }
}
