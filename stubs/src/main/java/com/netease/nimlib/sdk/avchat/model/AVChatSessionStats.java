// Stand-in for the NetEase NIM SDK class AVChatSessionStats: figures of a call session.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
