// Stand-in for the NetEase NIM SDK class AVChatAudioFrame: an audio frame (no microphone here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
