// Stand-in for the NetEase NIM SDK class AVChatStateObserver: events of the RTC channel (none come here: no remote side joins).
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import java.util.Map;
import java.util.Set;

public interface AVChatStateObserver {
    void onTakeSnapshotResult(String account, boolean success, String file);
    void onConnectionTypeChanged(int netType);
    void onVideoFpsReported(String account, int fps);
    void onAVRecordingCompletion(String account, String filePath);
    void onAudioRecordingCompletion(String filePath);
    void onLowStorageSpaceWarning(long availableSize);
    void onFirstVideoFrameRendered(String account);
    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);
    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
    boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] outFrames, VideoFilterParameter param);
    boolean onAudioFrameFilter(AVChatAudioFrame frame);
    void onAudioDeviceChanged(int device, Set<Integer> availableDevices, boolean isCallEstablish);
    void onAudioMixingProgressUpdated(long currentPosition, long totalDuration);
    void onSessionStats(AVChatSessionStats stats);
    void onLiveEvent(int event);
    void onFirstVideoFrameAvailable(String account);
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);
    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);
    void onLeaveChannel();
    void onUserJoined(String account);
    void onUserLeave(String account, int event);
    void onProtocolIncompatible(int status);
    void onDisconnectServer(int event);
    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);
    /**
     * In this stub this is the only callback ever made, from accept2; the real SDK calls these
     * from its RTC engine as the call runs.
     */
    void onCallEstablished();
    void onDeviceEvent(int code, String desc);
    void onAudioEffectPreload(int effectId, int error);
    void onAudioEffectPlayEvent(int effectId, int event);
    void onAudioMixingEvent(int event);
    void onAudioRecordingStart(String storageFilePath);
    void onAVRecordingStart(String account, String storageFilePath);
    void onSubscribeAudioResult(int result);
    void onSubscribeVideoResult(String account, int result, int streamType);
    void onUnsubscribeVideoResult(String account, int result, int streamType);
    void onRemotePublishVideo(String account, int[] streamTypes);
    void onRemoteUnpublishVideo(String account);
    void onUnsubscribeAudioResult(int result);
    void onPublishVideoResult(int res);
    void onUnpublishVideoResult(int res);
}
