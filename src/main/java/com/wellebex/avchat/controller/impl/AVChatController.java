/*
 * Runs one audio or video call over the NIM AVChat SDK for a single AvChatStateCallback view. It
 * starts or accepts the call, passes SDK events on to the view, and tears the call down on
 * hang-up, busy, reject, cancel, timeout or loss of login. Listeners are registered either through
 * observeEvents (the full set) or observeRingingEvents (timeout and cancel only), and must be
 * unregistered with the matching method. The chatData, video, peerJoined and finished fields are
 * shared between the listeners and the call methods. Teardown goes through release, which disables
 * RTC, stops sounds and posts a CallEndEvent; endCall and hangUp also reset the AVChatState
 * singleton.
 */
package com.wellebex.avchat.controller.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.wellebex.avchat.R;
import com.wellebex.avchat.config.AVChatConfigs;
import com.wellebex.avchat.manager.AVChatSoundPlayer;
import com.wellebex.avchat.manager.AVChatState;
import com.wellebex.avchat.observer.AVChatStateAdapter;
import com.wellebex.avchat.observer.CallTimeoutManager;
import com.wellebex.base.util.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;

import app.avchat.AvChatStateCallback;
import avevent.CallEndEvent;
import avnetwork.NetworkTypeHelper;
import de.greenrobot.event.EventBus;

public class AVChatController {
    private Context context;
    private AvChatStateCallback view;
    private AVChatData chatData;
    private AVChatConfigs configs;
    /**
     * Created lazily by switchCamera, call or accept, then reused, so at most one capturer is set
     * up per controller.
     */
    private AVChatCameraCapturer capturer;
    /**
     * Set by release; once true, release, endCall and hangUp return at once. It is never reset, so
     * a controller serves a single call.
     */
    private boolean finished = false;
    /**
     * Passed to CallTimeoutManager on each timeout (un)registration; setRecordingEnabled only
     * affects registrations made after it.
     */
    private boolean recordingEnabled;
    /**
     * Set when the peer joins the channel or agrees; noResponseObserver checks it so a timeout
     * does not end a connected call.
     */
    private boolean peerJoined = false;
    /**
     * Set only by the type-aware constructor and false otherwise. It decides whether observeEvents
     * adds cancelObserver, whether ringing listeners are dropped on agree or accept, and hangUp's
     * fallback release type.
     */
    private boolean video;
    private String account;

    /**
     * Forwards network quality and peer joins to the view, and hangs up when the peer leaves; both
     * frame filters return true for every frame, and the remaining callbacks do nothing.
     */
    private AVChatStateAdapter stateObserver = new AVChatStateAdapter() {
        @Override
        public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
            // The SDK quality value is handed to the view unchanged as its state.
            view.onStateChanged(quality);
            super.onNetworkQuality(account, quality, stats);
        }

        @Override
        public void onUserJoined(String account) {
            view.onUserJoinedVideo(account);
            peerJoined = true;
        }

        @Override
        public void onUserLeave(String account, int event) {
            // Code 2 is one of the codes hangUp forwards to the server, so a hangUp2 is sent
            // whenever chatData is known.
            hangUp(2);
        }

        @Override
        public void onAVRecordingCompletion(String account, String filePath) {

        }

        @Override
        public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
            return true;
        }

        @Override
        public void onAudioRecordingCompletion(String filePath) {

        }

        @Override
        public void onCallEstablished() {

        }

        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int i) {

        }

        @Override
        public void onLowStorageSpaceWarning(long availableSize) {

        }

        @Override
        public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
            return true;
        }
    };

    /**
     * Handles the callee's answer, but only for the chat id held in chatData.
     */
    Observer<AVChatCalleeAckEvent> calleeAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // Read once into a local so the null check and the id comparison use the same object.
            AVChatData chatData = AVChatController.this.chatData;
            if (chatData != null && chatData.getChatId() == ackInfo.getChatId()) {
                if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                    // The tone is played after endCall because release stops the sound player;
                    // playing it first would cut it off at once.
                    endCall(6);
                    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                    endCall(5);
                    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_REJECT);
                    ToastHelper.showToast(context, R.string.wellebex_avchat_other_side_refuse);
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                    // 对方同意，关闭呼叫等待音乐
                    AVChatSoundPlayer.instance().stop();
                    // On agree the waiting tone stops, the view is told through onCallHangup, and
                    // peerJoined makes any later timeout a no-op.
                    view.onCallHangup();
                    peerJoined = true;
                    // Audio calls drop the timeout and cancel listeners here; video calls keep
                    // them registered.
                    if (!video)
                        unobserveRingingEvents();
                }
            }
        }
    };

    Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // Notices for another chat, or any that arrive before chatData is set, are ignored.
            if (chatData == null || chatData.getChatId() != avChatHangUpInfo.getChatId()) {
                return;
            }
            // endCall sends no hangUp2, unlike hangUp(2); the null check above also guarantees
            // endCall can read chatData's type.
            endCall(2);
            ToastHelper.showToast(context, R.string.wellebex_avchat_finish);
        }
    };

    Observer<Integer> noResponseObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer code) {
            // If the peer has already joined, a timeout does nothing.
            if (!peerJoined) {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE);
                // Code 19 is forwarded, so the server gets a hangUp2 when chatData is known.
                hangUp(19);
                ToastHelper.showToast(context, R.string.wellebex_avchat_peer_no_response);
            }
        }
    };

    Observer<AVChatCommonEvent> cancelObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatCancelEvent) {
            // This listener is registered through observeHangUpNotification; notices for any other
            // chat id, or before chatData exists, are ignored.
            if (chatData == null || chatData.getChatId() != avChatCancelEvent.getChatId()) {
                return;
            }
            // Code 20 goes to endCall, which keeps chatData, so the chat type read on the next
            // line is still available.
            endCall(20);
            if (chatData.getChatType() == AVChatType.AUDIO) {
                ToastHelper.showToast(context, R.string.wellebex_avchat_audio_other_side_cancel);
            } else {
                ToastHelper.showToast(context, R.string.wellebex_avchat_video_other_side_cancel);
            }
        }
    };

    Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Only a status that will not log in again by itself ends the call.
            if (code.wontAutoLogin()) {
                hangUp(2);
            }
        }
    };

    /**
     * Type-aware constructor: it stores the call data, writes the recording preferences and
     * registers the full listener set.
     */
    public AVChatController(Context context, String account, AvChatStateCallback view, AVChatData data, AVChatType type, boolean isOtherServerRecording) {
        this.context = context;
        this.view = view;
        this.account = account;
        this.chatData = data;
        saveRecordSettings(isOtherServerRecording);
        configs = new AVChatConfigs(context);
        // 注册通话相关监听
        video = type == AVChatType.VIDEO;
        // recordingEnabled is still false at this point, so the timeout observer is registered
        // with false.
        observeEvents(true, video);
    }

    /**
     * For VIDEO it stops the preview and video before RTC is disabled; for any other type only RTC
     * is disabled. It runs at most once, guarded by finished.
     */
    private void release(AVChatType type) {
        if (finished) return;
        if (type == AVChatType.VIDEO) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
        }
        AVChatManager.getInstance().disableRtc();
        finished = true;
        AVChatSoundPlayer.instance().stop();
        // Posted on the default EventBus after the sound stops, so subscribers learn the call has
        // ended.
        EventBus.getDefault().post(new CallEndEvent());
    }

    /**
     * Every listener is added or removed with the same register flag, so unregistering needs the
     * same video value that was used to register.
     */
    private void observeEvents(boolean register, boolean video) {
        // 监听音视频通话过程中的状态变化
        AVChatManager.getInstance().observeAVChatState(stateObserver, register);
        // 监听对方接受或拒绝通话回调
        AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, register);
        // 监听挂断通知
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
        // 监听对方超时未接听状况
        CallTimeoutManager.getInstance().setTimeoutObserver(noResponseObserver, register, recordingEnabled);
        // 监听对端取消事件(仅在音频需要监听)
        if (!video) AVChatManager.getInstance().observeHangUpNotification(cancelObserver, register);
        // 账号在线状态变化
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    /**
     * A subset of observeEvents; audio calls remove it through unobserveRingingEvents when the
     * peer agrees or accept succeeds.
     */
    private void observeRingingEvents(boolean register) {
        CallTimeoutManager.getInstance().setTimeoutObserver(noResponseObserver, register, recordingEnabled);
        AVChatManager.getInstance().observeHangUpNotification(cancelObserver, register);
    }


    /**
     * Writes the same flag to both the audio and video record keys, always writes mode "1", and
     * commits synchronously before the constructor continues.
     */
    private void saveRecordSettings(boolean record) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(context.getString(R.string.nrtc_setting_other_server_record_audio_key), record);
        editor.putBoolean(context.getString(R.string.nrtc_setting_other_server_record_video_key), record);
        editor.putString(context.getString(R.string.nrtc_setting_other_server_record_mode_key), "1");
        editor.commit();
    }

    /**
     * [功能点]:切换摄像头
     */
    public void switchCamera() {
        // With no capturer yet, the preview is stopped, RTC is enabled and a new capturer is
        // installed before the preview restarts.
        if (capturer == null) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().enableRtc();
            capturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(capturer);
            AVChatManager.getInstance().startVideoPreview();
        }
        capturer.switchCamera();
    }

    public void setSpeaker(boolean isOn) {
        AVChatManager.getInstance().setSpeaker(isOn);
    }


    public void muteLocalAudio(boolean isMute) {
        AVChatManager.getInstance().muteLocalAudio(isMute);
    }

    /**
     * Order matters: RTC is enabled and parameters are set before the capturer and preview, and
     * call2 is issued last.
     */
    public void call(final String account, String extendMessage, final AVChatType callType) {
        // enable RTC
        AVChatManager.getInstance().enableRtc(NetworkTypeHelper.getServerAddresses(context));
        // 设置音视频通话相关参数
        AVChatManager.getInstance().setParameters(configs.getParameters());
        // 设置是否支持回调视频帧
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        // 呼叫附加信息
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        notifyOption.extendMessage = extendMessage;
        if (callType == AVChatType.VIDEO) {
            // 开启视频预览
            if (capturer == null) {
                capturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
                AVChatManager.getInstance().setupVideoCapturer(capturer);
            }
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        AVChatManager.getInstance().call2(account, callType, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // chatData is only set here, so until call2 succeeds every listener keyed on
                // chatData ignores its events.
                chatData = data;
                view.onCallIncoming(data);
                // Marks the app busy and stores the chat type's numeric value as the call state.
                AVChatState.getInstance().setBusy(true);
                AVChatState.getInstance().setCallState(chatData.getChatType().getValue());
                // 播放呼叫等待铃声
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
            }

            @Override
            public void onFailed(int code) {
                view.onFailed(code, "");
                // release gets callType rather than chatData because chatData may still be null on
                // this path.
                release(callType);
                AVChatState.getInstance().setBusy(false);
                AVChatState.getInstance().setOrderId("");
                AVChatState.getInstance().setCallState(0);
            }

            @Override
            public void onException(Throwable exception) {
                view.onFailed(-1, "");
                release(callType);
                AVChatState.getInstance().setBusy(false);
                AVChatState.getInstance().setOrderId("");
                AVChatState.getInstance().setCallState(0);
            }
        });
    }

    /**
     * exitCode is not read here. chatData must be set, since its chat type picks what release
     * turns off. onCallStart (the views' call-ended event) reaches the view before teardown.
     */
    public void endCall(int exitCode) {
        if (finished) return;
        // Runs on every path that passes the guard, so the view is notified once per controller.
        view.onCallStart();
        release(chatData.getChatType());
        finished = true;
        AVChatState.getInstance().setBusy(false);
        AVChatState.getInstance().setOrderId("");
        AVChatState.getInstance().setCallState(0);
    }

    // 挂断
    public void hangUp(int exitCode) {
        // Only exit codes 2, 19, 20 and 5 with a known chatData send a hang-up to the server; any
        // other code only resets local state. The reset and release below run at once, without
        // waiting for the hangUp2 result, so its callbacks arrive after finished is already true.
        // Without chatData, the video flag picks the type passed to release.
        if (finished) return;
        if ((exitCode == 2 || exitCode == 19
                || exitCode == 20 || exitCode == 5) && chatData != null) {
            // The result of the server hang-up is reported to the view only; local teardown does
            // not wait for it.
            AVChatManager.getInstance().hangUp2(chatData.getChatId(), new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    view.onCallStart();
                }

                @Override
                public void onFailed(int code) {
                    view.onFailed(code, "");
                }

                @Override
                public void onException(Throwable exception) {
                    view.onFailed(-1, "");
                }
            });
        }
        AVChatState.getInstance().setBusy(false);
        AVChatState.getInstance().setOrderId("");
        AVChatState.getInstance().setCallState(0);
        // Example: hangUp(19) on a video controller before call2 succeeds finds chatData null, so
        // no hangUp2 is sent and release(VIDEO) runs.
        release(chatData != null ? chatData.getChatType() : (video ? AVChatType.VIDEO : AVChatType.AUDIO));
        finished = true;
    }

    /**
     * chatData must already be set, by a constructor or setChatData, because accept2 uses its chat
     * id.
     */
    public void accept(final AVChatType callType) {
        // enable rtc，再开视频采集
        AVChatManager.getInstance().enableRtc(NetworkTypeHelper.getServerAddresses(context));
        AVChatManager.getInstance().setParameters(configs.getParameters());
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        if (callType == AVChatType.VIDEO) {
            if (capturer == null) {
                capturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
                AVChatManager.getInstance().setupVideoCapturer(capturer);
            }
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        AVChatManager.getInstance().accept2(chatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                Toast.makeText(context, "视频接听成功", Toast.LENGTH_SHORT).show();
                // On success the view is notified through onCallStop and the ringtone is stopped.
                view.onCallStop();
                // 关闭铃声
                AVChatSoundPlayer.instance().stop();
                // 音频通话接通时关闭扬声器
                if (callType == AVChatType.AUDIO)
                    AVChatManager.getInstance().setSpeaker(false);
                // As with the agree ack, only audio controllers drop the ringing listeners.
                if (!video)
                    unobserveRingingEvents();
            }

            @Override
            public void onFailed(int code) {
                view.onFailed(code, "");
                // On failure the call is released and AVChatState is reset.
                release(callType);
                AVChatState.getInstance().setBusy(false);
                AVChatState.getInstance().setOrderId("");
                AVChatState.getInstance().setCallState(0);
                Toast.makeText(context, "接听视频异常，请记下提示码，稍后再试" + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                view.onFailed(-1, "");
                Toast.makeText(context, exception.getMessage() + exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                release(callType);
                AVChatState.getInstance().setBusy(false);
                AVChatState.getInstance().setOrderId("");
                AVChatState.getInstance().setCallState(0);
            }
        });
    }

    /**
     * [功能点]:设置视频画质
     *
     * @param videoQualityModel 视频画质
     */
    public void setVideoQuality(Integer videoQualityModel) {
        // The given value is handed to the SDK unchanged as the video quality parameter.
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, videoQualityModel);
    }


    /**
     * Sets only context and view: no preferences are written, configs stays unset and no listener
     * is registered.
     */
    public AVChatController(Context context, AvChatStateCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Receiving-side constructor: recordingEnabled is stored before observeRingingEvents so the
     * timeout registration sees it; video stays false.
     */
    public AVChatController(Context context, String account, AvChatStateCallback view, AVChatData chatData, boolean recordingEnabled, boolean isOtherServerRecording) {
        this.context = context;
        this.view = view;
        this.account = account;
        this.chatData = chatData;
        saveRecordSettings(isOtherServerRecording);
        configs = new AVChatConfigs(context);
        this.recordingEnabled = recordingEnabled;
        observeRingingEvents(true);
    }

    public AVChatData getChatData() {
        return chatData;
    }

    /**
     * Uses the video flag as it is now, so it registers the same set that unregisterObservers
     * later removes.
     */
    public void registerObservers() {
        observeEvents(true, video);
    }

    /**
     * Every chat-id check in the listeners compares against this value.
     */
    public void setChatData(AVChatData chatData) {
        this.chatData = chatData;
    }


    public void setRecordingEnabled(boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
    }

    public void unregisterObservers() {
        observeEvents(false, video);
    }

    public void unobserveRingingEvents() {
        observeRingingEvents(false);
    }
}
