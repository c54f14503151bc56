// Stand-in for the NetEase NIM SDK class AVChatCameraCapturer: camera source of a call (no camera is opened here).
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {
    private boolean front;

    public AVChatCameraCapturer(boolean front) {
        this.front = front;
    }

    public int switchCamera() {
        front = !front;
        return 0;
    }
}
