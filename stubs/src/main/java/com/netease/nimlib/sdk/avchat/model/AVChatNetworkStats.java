// Stand-in for the NetEase NIM SDK class AVChatNetworkStats: network figures of a call.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
