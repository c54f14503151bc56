// Stand-in for the NetEase NIM SDK class AVChatVideoCapturerFactory: makes camera sources.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatVideoCapturerFactory {
    public static AVChatCameraCapturer createCameraCapturer(boolean front) {
        return new AVChatCameraCapturer(front);
    }
}
