// Stand-in for the NetEase NIM SDK class AVChatServerAddresses: RTC server addresses (no RTC server is reached here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatServerAddresses {
}
