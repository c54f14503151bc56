// Stand-in for the NetEase NIM SDK class AVChatVideoFrame: a video frame (no camera here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
