/*
 * Runs one multi-party audio/video room through the AVChatManager singleton and reports each
 * outcome to an AvChatCallback view. The constructor registers stateObserver, which forwards
 * speaker volumes, joins and leaves to the view, and unregisterStateObserver removes it again.
 * onUserJoin creates a room, onCallIncoming configures RTC and joins one, and onUserLeave leaves
 * it. Failed create or join calls and a successful leave go through releaseChannel, which tears
 * down video and RTC. showGroupDocs fills currentDocs and notifiedDocs, which decide who receives
 * the custom P2P notifications whose content GroupAVChatProfile builds.
 */
package com.wellebex.avchat.controller.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wellebex.avchat.R;
import com.wellebex.avchat.config.AVChatConfigs;
import com.wellebex.avchat.entity.GroupDoc;
import com.wellebex.avchat.manager.AVChatSoundPlayer;
import com.wellebex.avchat.manager.GroupAVChatProfile;
import com.wellebex.avchat.observer.AVChatStateAdapter;
import com.wellebex.base.util.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.avchat.AvChatCallback;
import app.avchat2.AvChatViewListener;

public class GroupAVChatController implements AvChatViewListener {
    private Context context;
    /**
     * Receives every result of this controller: observer events, room success, and onFailed codes,
     * where -1 marks an exception.
     */
    private AvChatCallback view;
    private String localAccount;
    /**
     * Account whose remote render switchVideoRender unbinds; setLocalView stores the shown account
     * here, while setRemoteView stores localAccount.
     */
    private String remoteAccount;
    /**
     * Channel name stored by onUserJoin and onCallIncoming before their SDK calls, and embedded
     * into every notification content.
     */
    private String roomId;
    /**
     * Created lazily on the first onCallStart or video onCallIncoming and then reused;
     * releaseChannel does not clear it.
     */
    private AVChatCameraCapturer cameraCapturer;
    private AVChatConfigs configs;
    private GroupDoc hostDoc;
    private GroupDoc peerDoc;
    /**
     * Grows by every list passed to showGroupDocs and is emptied only by releaseChannel;
     * duplicates are kept, e.g. passing [A, B] then [B, C] leaves [A, B, B, C].
     */
    private List<GroupDoc> notifiedDocs = new ArrayList<>();
    /**
     * Holds only the latest list given to showGroupDocs; onTimeout sends the call message to these
     * accounts.
     */
    private List<GroupDoc> currentDocs = new ArrayList<>();
    /**
     * Makes releaseChannel run its teardown once; nothing in this class sets it back to false.
     */
    private boolean released = false;
    /**
     * True when the local stream owns the active render, so switchVideoRender knows which render
     * to unbind.
     */
    private boolean localRenderActive = false;

    public GroupAVChatController(Context context, AvChatCallback view, String account) {
        this.context = context;
        this.view = view;
        this.localAccount = account;
        configs = new AVChatConfigs(context);
        // Java runs field initializers before the constructor body, so stateObserver, declared
        // below, is already set here; pair this registration with unregisterStateObserver.
        AVChatManager.getInstance().observeAVChatState(stateObserver, true);
    }

    AVChatStateObserver stateObserver = new AVChatStateAdapter() {
        @Override
        public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
            // The mixed energy value is dropped; only the per-account map reaches the view.
            view.onVolumeChanged(speakers);
        }

        @Override
        public void onUserJoined(String account) {
            view.onUserJoined(account);
        }

        @Override
        public void onUserLeave(String account, int event) {
            // The leave event code is dropped, so the view cannot tell why the account left.
            view.onUserLeft(account);
        }

        // Join results are ignored here; onCallIncoming reacts to its own joinRoom2 callback
        // instead.
        @Override
        public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
        }
    };

    /**
     * Preview, video and RTC are shut down before the flag is set, then sound stops and both lists
     * and hostDoc are cleared; roomId, peerDoc and cameraCapturer keep their values.
     */
    private void releaseChannel() {
        if (released) {
            return;
        }
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        AVChatManager.getInstance().disableRtc();
        released = true;
        AVChatSoundPlayer.instance().stop();
        notifiedDocs.clear();
        currentDocs.clear();
        hostDoc = null;
    }

    private void switchVideoRender(boolean local) {
        // Detach the render that was active before switching
        if (localRenderActive) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        } else {
            // Callers assign remoteAccount only after this call, so the previous account's render
            // is the one unbound here.
            AVChatManager.getInstance().setupRemoteVideoRender(remoteAccount, null, false, 0);
        }
        localRenderActive = local;
    }

    @Override
    public void onCallStart() {
        // Only the first call builds the pipeline: preview stops, RTC starts, then a capturer is
        // created, attached and previewed.
        if (cameraCapturer == null) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().enableRtc();
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
            AVChatManager.getInstance().startVideoPreview();
        }
        // Runs on every call, the first included, so the camera is toggled even right after setup.
        cameraCapturer.switchCamera();
    }

    @Override
    public void setSpeakerOn(boolean isOn) {
        AVChatManager.getInstance().setSpeaker(isOn);
    }

    @Override
    public void setMuted(boolean isMuted) {
        AVChatManager.getInstance().setMicrophoneMute(isMuted);
    }

    @Override
    public void onUserJoin(String channelName, Long orderId) {
        // Stored before createRoom so onTimeout, called from onSuccess, embeds this channel name.
        roomId = channelName;
        AVChatManager.getInstance().createRoom(channelName, null, new AVChatCallback<AVChatChannelInfo>() {
            @Override
            public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                // On success the call message goes out to currentDocs for the given orderId before
                // the view is told the channel name.
                onTimeout(orderId);
                view.onUserAudioChanged(channelName);
            }

            @Override
            public void onFailed(int i) {
                // The failure code reaches the view unchanged with an empty message, after
                // teardown.
                releaseChannel();
                view.onFailed(i, "");
            }

            @Override
            public void onException(Throwable throwable) {
                releaseChannel();
                view.onFailed(-1, throwable.getMessage());
            }
        });
    }

    @Override
    public void setRemoteView(AVChatTextureViewRenderer render, boolean show) {
        // With show true, the old render is unbound, the local flag is set and remoteAccount
        // points at this device's own account.
        if (show) {
            switchVideoRender(true);
            remoteAccount = localAccount;
        }
        // Binding null first unbinds any renderer on the local stream before the given one is
        // attached.
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0);
        AVChatManager.getInstance().setupLocalVideoRender(render, false, 0);
    }

    @Override
    public void setLocalView(AVChatTextureViewRenderer render, String account, boolean show) {
        // With show true, the old render is unbound and the remote flag is set before account
        // becomes remoteAccount.
        if (show) {
            switchVideoRender(false);
            remoteAccount = account;
        }
        // Null first unbinds the account's current renderer, then render is bound.
        AVChatManager.getInstance().setupRemoteVideoRender(account, null, false, 0);
        AVChatManager.getInstance().setupRemoteVideoRender(account, render, false, 0);
    }

    @Override
    public void showGroupDocs(List<GroupDoc> docs) {
        // Tell the already notified doctors about the new member list
        currentDocs.clear();
        currentDocs.addAll(docs);
        // Only accounts notified earlier get the members message, and it is sent before docs is
        // added below; the first call, with notifiedDocs empty, sends nothing. With [A, B] then
        // [B, C], the second call messages A and B, listing B and C.
        if (notifiedDocs.size() > 0) {
            CustomNotificationConfig config = new CustomNotificationConfig();
            config.enablePush = true;
            config.enablePushNick = false;
            config.enableUnreadCount = true;
            // Content is built once from roomId and the new list and shared by every notification,
            // as is config.
            String content = GroupAVChatProfile.getInstance().buildMembersMessage(roomId, currentDocs);
            for (GroupDoc docObj : notifiedDocs) {
                CustomNotification notification = new CustomNotification();
                notification.setSessionId(docObj.getImAccount());
                notification.setSessionType(SessionTypeEnum.P2P);
                notification.setConfig(config);
                notification.setContent(content);
                notification.setApnsText(context.getString(R.string.t_avchat_push_content));
                notification.setSendToOnlineUserOnly(false);
                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
            }
        }
        // Added after sending, so newly listed accounts are reached through onTimeout rather than
        // this members message.
        notifiedDocs.addAll(docs);
    }

    @Override
    public void onTimeout(Long orderId) {
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = true;
        config.enablePushNick = false;
        config.enableUnreadCount = true;
        // hostDoc may be null here if setHostDoc was never called or releaseChannel ran; the
        // message lists the cumulative notifiedDocs while recipients are only currentDocs.
        String content = GroupAVChatProfile.getInstance().buildCallMessage(roomId, notifiedDocs, hostDoc, orderId);
        // An empty currentDocs sends nothing.
        for (GroupDoc docObj : currentDocs) {
            CustomNotification notification = new CustomNotification();
            notification.setSessionId(docObj.getImAccount());
            notification.setSessionType(SessionTypeEnum.P2P);
            notification.setConfig(config);
            notification.setContent(content);
            notification.setApnsText(context.getString(R.string.t_avchat_push_content));
            notification.setSendToOnlineUserOnly(false);
            NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        }
    }

    @Override
    public void onCallIncoming(String channelName, AVChatType type) {
        // Saved before enabling RTC so any later notification embeds this channel.
        roomId = channelName;
        AVChatManager.getInstance().enableRtc();
        // Parameters are set after enableRtc and before joinRoom2 so they apply to this join.
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_AUDIO_REPORT_SPEAKER, true);
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 4);
        // commit writes synchronously, so the record settings are stored before
        // configs.getParameters() is applied on the next line.
        saveRecordSettings(true);
        AVChatManager.getInstance().setParameters(configs.getParameters());

        // Audio calls skip capture and preview entirely; video calls reuse an existing capturer.
        if (type == AVChatType.VIDEO) {
            if (cameraCapturer == null) {
                cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
                AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
            }
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }

        AVChatManager.getInstance().joinRoom2(channelName, type, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                // A successful join is reported through view.onCallEnd.
                view.onCallEnd();
            }

            @Override
            public void onFailed(int error) {
                releaseChannel();
                // Only error 404 also shows the avchat_group_finish toast; every error code is
                // passed to the view.
                if (error == 404) {
                    ToastHelper.showToast(context, R.string.avchat_group_finish);
                }
                view.onFailed(error, "");
            }

            @Override
            public void onException(Throwable throwable) {
                releaseChannel();
                view.onFailed(-1, throwable.getMessage());
            }
        });
    }

    @Override
    public void onUserLeave(String channelName) {
        // Nothing is released locally here; release waits for the success callback.
        AVChatManager.getInstance().leaveRoom2(channelName, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The view hears onCallConnected before the teardown in releaseChannel runs.
                view.onCallConnected();
                releaseChannel();
            }

            @Override
            public void onFailed(int code) {
                // A failed leave skips releaseChannel, so preview, RTC and lists stay as they
                // were.
                view.onFailed(code, "");
            }

            @Override
            public void onException(Throwable exception) {
                view.onFailed(-1, exception.getMessage());
            }
        });
    }

    /**
     * Returns the live list, so changes by the caller alter later notifications.
     */
    public List<GroupDoc> getNotifiedDocs() {
        return notifiedDocs;
    }

    /**
     * Read only when onTimeout builds the call message; releaseChannel resets it to null.
     */
    public void setHostDoc(GroupDoc hostDoc) {
        this.hostDoc = hostDoc;
    }

    public void setPeerDoc(GroupDoc peerDoc) {
        this.peerDoc = peerDoc;
    }

    /**
     * Removes the registration made in the constructor; observer callbacks reach the view until
     * this runs.
     */
    public void unregisterStateObserver() {
        AVChatManager.getInstance().observeAVChatState(stateObserver, false);
    }

    /***********************************************设置录制参数***********************************************/

    private void saveRecordSettings(boolean record) {
        // Writes to the app's default shared preferences; audio and video recording share the
        // record flag, and the mode key always gets the string "1".
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(context.getString(R.string.nrtc_setting_other_server_record_audio_key), record);
        editor.putBoolean(context.getString(R.string.nrtc_setting_other_server_record_video_key), record);
        editor.putString(context.getString(R.string.nrtc_setting_other_server_record_mode_key), "1");
        editor.commit();
    }
}
