// Stand-in for the NetEase NIM SDK class AVChatManager: calls with no RTC server: an outgoing call rings and nobody answers; incoming calls and hang-ups come through receive*.
package com.netease.nimlib.sdk.avchat;

import android.view.View;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatServerAddresses;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final ObserverList<AVChatData> incoming = new ObserverList<>();
    private final ObserverList<AVChatCommonEvent> hangUps = new ObserverList<>();
    private final ObserverList<AVChatCalleeAckEvent> acks = new ObserverList<>();
    private final AVChatParameters parameters = new AVChatParameters();
    private final Set<String> rooms = new HashSet<>();
    private AVChatCameraCapturer capturer;
    private AVChatData current, ringing;
    private long lastChatId;
    private boolean rtc, video, preview, speaker, audioMuted, videoMuted;

    public static AVChatManager getInstance() { return INSTANCE; }

    public boolean enableRtc() { return rtc = true; }

    /**
     * The server addresses are ignored here; the real SDK uses them to reach a private RTC
     * deployment.
     */
    public boolean enableRtc(AVChatServerAddresses addresses) { return enableRtc(); }

    public boolean disableRtc() {
        rtc = video = preview = false;
        current = null;
        return true;
    }

    public boolean enableVideo() { return video = rtc; }

    public boolean disableVideo() { video = false; return true; }

    public void setupVideoCapturer(AVChatCameraCapturer capturer) { this.capturer = capturer; }

    public boolean startVideoPreview() { return preview = video && capturer != null; }

    public boolean stopVideoPreview() { preview = false; return true; }

    /**
     * No video is drawn into the view here, and the result only tells whether RTC was enabled.
     */
    public boolean setupLocalVideoRender(View render, boolean mirror, int scalingType) { return rtc; }

    public boolean setupRemoteVideoRender(String account, View render, boolean mirror, int scalingType) { return rtc; }

    /**
     * Parameters are only stored here and change nothing; the real SDK applies them to its media
     * engine.
     */
    public void setParameter(String key, Object value) { parameters.put(key, value); }

    public void setParameters(AVChatParameters values) { parameters.putAll(values); }

    public void setSpeaker(boolean on) { speaker = on; }

    public void muteLocalAudio(boolean mute) { audioMuted = mute; }

    public void muteLocalVideo(boolean mute) { videoMuted = mute; }

    public void setMicrophoneMute(boolean mute) { audioMuted = mute; }

    public long getCurrentChatId() { return current == null ? 0 : current.getChatId(); }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (!register) stateObservers.remove(observer);
        else if (!stateObservers.contains(observer)) stateObservers.add(observer);
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) { incoming.register(observer, register); }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) { hangUps.register(observer, register); }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) { acks.register(observer, register); }

    /** Rings {@code account}; no one answers here. */
    public void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        if (!rtc) {
            callback.onFailed(-1);
            return;
        }
        current = new AVChatData(account, ++lastChatId, type, option != null ? option.extendMessage : null);
        callback.onSuccess(current);
    }

    /** Accepts the call that came in; the line opens with no one on the other end. */
    public void accept2(long chatId, AVChatCallback<Void> callback) {
        if (!rtc || ringing == null || ringing.getChatId() != chatId) {
            callback.onFailed(-1);
            return;
        }
        current = ringing;
        ringing = null;
        callback.onSuccess(null);
        for (AVChatStateObserver o : stateObservers) o.onCallEstablished();
    }

    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        if (current != null && current.getChatId() == chatId) current = null;
        if (ringing != null && ringing.getChatId() == chatId) ringing = null;
        callback.onSuccess(null);
    }

    /**
     * Nothing is sent and the callback always succeeds, whereas the real SDK delivers the command
     * to the other side.
     */
    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        if (callback != null) callback.onSuccess(null);
    }

    /**
     * The room is only remembered in memory for joinRoom2; the real SDK creates it on the server.
     */
    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        rooms.add(roomName);
        callback.onSuccess(new AVChatChannelInfo(roomName));
    }

    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        if (!rtc || !rooms.contains(roomName)) {
            callback.onFailed(404);
            return;
        }
        current = new AVChatData(roomName, ++lastChatId, type, null);
        callback.onSuccess(current);
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        current = null;
        callback.onSuccess(null);
    }

    /** A call from {@code account} comes in. */
    public AVChatData receiveIncomingCall(String account, AVChatType type, String extra) {
        ringing = new AVChatData(account, ++lastChatId, type, extra);
        incoming.post(ringing);
        return ringing;
    }

    /** The other side hangs up the current call. */
    public void receiveHangUp() {
        AVChatData call = current != null ? current : ringing;
        if (call == null) return;
        AVChatCommonEvent event = new AVChatCommonEvent(call.getChatId());
        current = ringing = null;
        hangUps.post(event);
    }
}
