/*
 * Gives empty implementations of the AVChatStateObserver callbacks of the NIM audio/video SDK, so
 * a subclass can override only the events it needs. It holds no state, and none of its methods
 * calls another. The void callbacks do nothing, and the three frame-filter hooks return false
 * without reading or changing the frame.
 */
package com.wellebex.avchat.observer;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

public class AVChatStateAdapter implements AVChatStateObserver {
    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public void onFirstVideoFrameRendered(String account) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }

    /**
     * Returns false and leaves the frame untouched; a subclass that wants to act on video frames
     * overrides this and decides the return value itself.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return false;
    }

    /**
     * Second video filter hook, taking a frame plus an output array; nothing is written into
     * outFrames and false is returned, so a subclass that fills outFrames must also choose its own
     * return value.
     */
    @Override
    public boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] outFrames, VideoFilterParameter param) {
        return false;
    }

    /**
     * Audio counterpart of the frame filters: the frame is not read and false is returned.
     */
    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        return false;
    }


    /**
     * Left empty, so audio device switches, reported both during call setup and while the call is
     * running, have no effect unless a subclass overrides this.
     */
    @Override
    public void onAudioDeviceChanged(int device, Set<Integer> availableDevices, boolean isCallEstablish) {

    }

    @Override
    public void onAudioMixingProgressUpdated(long currentPosition, long totalDuration) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats sVChatSessionStats) {

    }

    @Override
    public void onLiveEvent(int event) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    /**
     * Empty like the other channel lifecycle callbacks here (joined, user joined or left, leave,
     * disconnect); a subclass that tracks call state must override each one it needs.
     */
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String account) {

    }

    @Override
    public void onUserLeave(String account, int event) {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onDisconnectServer(int event) {

    }

    @Override
    public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onAudioEffectPreload(int effectId, int error) {

    }

    @Override
    public void onAudioEffectPlayEvent(int effectId, int event) {

    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    @Override
    public void onAudioRecordingStart(String storageFilePath) {

    }

    @Override
    public void onAVRecordingStart(String account, String storageFilePath) {

    }

    @Override
    public void onSubscribeAudioResult(int result) {

    }


    @Override
    public void onSubscribeVideoResult(String account, int result, int streamType) {

    }

    @Override
    public void onUnsubscribeVideoResult(String account, int result, int streamType) {

    }

    @Override
    public void onRemotePublishVideo(String account, int[] streamTypes) {

    }

    @Override
    public void onRemoteUnpublishVideo(String account) {

    }

    @Override
    public void onUnsubscribeAudioResult(int result) {

    }

    /**
     * Publish and unpublish results are ignored here; the res code is not used.
     */
    @Override
    public void onPublishVideoResult(int res) {
    }

    @Override
    public void onUnpublishVideoResult(int res) {
    }
}
