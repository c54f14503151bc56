/*
 * Holds the string keys used to pass call data to screens and the route paths of the call provider
 * and the call screens.
 */
package com.wellebex.avchat.constant;

public class AVChatConstants {

    /**
     * Key under which user info is passed.
     */
    public static final String userInfoKey = "userInfo";
    //（AVChatData）通过该key将需要值传递到界面
    public static final String avChatDataKey = "avChatData";
    //（AVChatVideoData）通过key将需要值传递到界面
    public static final String videoDataKey = "videoData";
    //（AVChatAudioData）通过key将需要值传递到界面
    public static final String audioDataKey = "audioData";
    //音视频通话Provider
    public static final String bridgeProviderPath = "/bridge/AVChatProvider";
    /**
     * Route paths of the incoming video call, video call and audio call screens.
     */
    public static final String videoIncomingActivityPath = "/avchat/AVChatVideoIncommingActivity";
    public static final String videoActivityPath = "/avchat/AVChatVideoActivity";
    public static final String audioActivityPath = "/avchat/AVChatAudioActivity";
}
