package com.wellebex.message.notifier;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.manager.AvChatHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.message.R;
import com.wellebex.multimedia.callback.ChatMessageCallback;
import com.wellebex.multimedia.callback.OperationCallback;
import com.wellebex.multimedia.callback.VisibilityCallback;
import com.wellebex.multimedia.entity.im.VideoBreakMessageEntity;
import com.wellebex.multimedia.entity.im.VideoCancelMessageEntity;
import com.wellebex.multimedia.entity.im.VideoFinishEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoOverTimeMessageEntity;
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatEmojiEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatFileEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.systemset.event.MarkerEvent;
import com.wellebex.systemset.event.NotifyEvent;
import com.wellebex.systemset.event.TriggerEvent;
import com.wellebex.systemset.utils.MessageUtils;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息接收器
 */
public class IMMessageNotifier implements IUserStatusListener, ChatMessageCallback,VisibilityCallback {
    private final Context context;
    /**
     * Null until registerListeners runs. Any save or sync before then receives null.
     */
    private NotificationManager notificationManager;
    /**
     * Each list is created on the first message of its type that arrives during an audio or video
     * call. It holds deferred messages until MarkerEvent drains them one at a time.
     */
    private List<MultimediaChatTipEntity> tipEntities;
    private List<MultimediaChatTextEntity> textEntities;
    private List<MultimediaChatPicEntity> picEntities;
    private List<MultimediaChatEmojiEntity> emojiEntities;
    private List<BaseCustomMessageEntity> customEntities;
    private List<MultimediaChatAudioEntity> audioEntities;
    private List<MultimediaChatLocationEntity> locationEntities;


    public IMMessageNotifier(Context context) {
        this.context = context;

    }

    /**
     * Connects only when logged in, the per-user flag "needIMServer_<userId>" is "Y" (any case),
     * and the IM controller is idle. A call made while a login is in progress therefore starts no
     * second login.
     */
    public void connectImServer() {
        String isNeedLogin = PreferenceUtils.getString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()));
        if (WellebexUserManager.isLoggedIn() && "Y".equalsIgnoreCase(isNeedLogin)) {
            IMManager.getInstance();
            if (IMManager.isControllerIdle()) {
                IMManager.getInstance().login(new OperationCallback() {
                    @Override
                    public void onResult(boolean success, String errorMessage) {
                        if (success) {
                            MessageUtils.doSyncData(context, notificationManager);
                        } else {
                            SystemSetUtils.relaunchLoginActivity();
                            ToastHelper.showToast(AppManager.getInstance().getApplication().getApplicationContext(), TextUtils.isEmpty(errorMessage) ? "IM登录失败" : errorMessage);
                            // On failure the flag becomes "N", so later connectImServer calls skip
                            // this user until the flag is set back to "Y".
                            PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
                        }
                    }
                });
            }
        }
    }

    /**
     * 注册监听
     */
    public void registerListeners() {

        WellebexUserManager.getInstance().addStatusListener(this);
        EventBus.getDefault().register(this);
        IMManager.getInstance().addMessageListener(this);//接收消息
        IMManager.getInstance().addStatusListener(this);//监听在线状态
        // Fetched before connectImServer because the login success callback passes it to
        // doSyncData.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //判断用户是否已经登录
        connectImServer();
    }


    /**
     * 取消监听
     */
    public void unregisterListeners() {

        // Undoes registerListeners, then releases the IM session.
        WellebexUserManager.getInstance().removeStatusListener(this);
        IMManager.getInstance().removeMessageListener(this);
        IMManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        IMManager.getInstance().releaseSession();
    }

    @Override
    public void onLogin() {
        // Detaches from IM, logs out the session and writes "N" to the flag of the user id current
        // at this point.
        IMManager.getInstance().removeMessageListener(this);
        IMManager.getInstance().removeStatusListener(this);
        IMManager.getInstance().logoutSession();
        PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
    }

    @Override
    public void onLogout() {
        // Re-attaches the IM listeners only when the flag for the user id current at logout is
        // "Y".
        String newOnlineChatFlag = PreferenceUtils.getString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()));
        if ("Y".equalsIgnoreCase(newOnlineChatFlag)) {
            IMManager.getInstance().refreshSession();

            IMManager.getInstance().addMessageListener(this);//接收消息
            IMManager.getInstance().addStatusListener(this);//监听在线状态
        }
    }

    @Override
    public void onVideoMessage(MultimediaChatVideoEntity entity) {

    }

    /**
     * 逐条处理音视频聊天期间暂存的消息
     */
    public void onEventMainThread(MarkerEvent event) {
        // Each MarkerEvent handles at most one queued message, in this order: tip, text, pic,
        // audio, emoji, location, custom. Nothing is drained while a call is in progress.
        if (!AvChatHelper.getInstance().isChatStarted()) {
            if (tipEntities != null && tipEntities.size() > 0) {
                onTipMessage(tipEntities.get(0));
                tipEntities.remove(0);
                return;
            }
        }
        if (!AvChatHelper.getInstance().isChatStarted()) {
            if (textEntities != null && textEntities.size() > 0) {
                onTextMessage(textEntities.get(0));
                textEntities.remove(0);
                return;
            }
        }

        if (!AvChatHelper.getInstance().isChatStarted()) {
            if (picEntities != null && picEntities.size() > 0) {
                onPicMessage(picEntities.get(0));
                picEntities.remove(0);
                return;
            }
        }
        if (!AvChatHelper.getInstance().isChatStarted()) {
            if (audioEntities != null && audioEntities.size() > 0) {
                onAudioMessage(audioEntities.get(0));
                audioEntities.remove(0);
                return;
            }
        }
        if (!AvChatHelper.getInstance().isChatStarted()) {
            if (emojiEntities != null && emojiEntities.size() > 0) {
                onEmojiMessage(emojiEntities.get(0));
                emojiEntities.remove(0);
                return;
            }
        }
        if (!AvChatHelper.getInstance().isChatStarted()) {
            if (locationEntities != null && locationEntities.size() > 0) {
                onLocationMessage(locationEntities.get(0));
                locationEntities.remove(0);
                return;
            }
        }
        if (!AvChatHelper.getInstance().isChatStarted()) {
            if (customEntities != null && customEntities.size() > 0) {
                // A video-in notice directly followed by a finish, break, refuse, cancel or
                // overtime message is dropped, and only the second message is handled. So
                // [InNotice, Finish, Text] saves Finish and leaves [Text].
                if(customEntities.size()>1&&customEntities.get(0) instanceof VideoInNoticeMessageEntity
                        && (customEntities.get(1) instanceof VideoFinishEntity
                        || customEntities.get(1) instanceof VideoBreakMessageEntity
                        || customEntities.get(1) instanceof VideoRefuseMessageEntity
                        || customEntities.get(1) instanceof VideoCancelMessageEntity
                        || customEntities.get(1) instanceof VideoOverTimeMessageEntity)) {
                    customEntities.remove(0);
                    onCustomMessage(customEntities.get(0));
                    customEntities.remove(0);
                }else{
                    onCustomMessage(customEntities.get(0));
                    customEntities.remove(0);
                }
            }
        }

    }

    @Override
    public void onLocationMessage(MultimediaChatLocationEntity entity) {
        // Same rule for every message type: queue it while a call is in progress, otherwise save
        // it at once with the notification manager.
        if (AvChatHelper.getInstance().isChatStarted()) {
            if (locationEntities == null) {
                locationEntities = new ArrayList<>();
            }
            locationEntities.add(entity);
        } else {
            MessageUtils.saveMessage(context, entity, notificationManager);
        }
    }

    @Override
    public void onAVChatMessage(MultimediaChatAVChatEntity entity) {

    }

    @Override
    public void onTipMessage(MultimediaChatTipEntity entity) {
        if (AvChatHelper.getInstance().isChatStarted()) {
            if (tipEntities == null) {
                tipEntities = new ArrayList<>();
            }
            tipEntities.add(entity);
        } else {
            MessageUtils.saveMessage(context, entity, notificationManager);
        }
    }

    @Override
    public void onTextMessage(MultimediaChatTextEntity entity) {
        if (AvChatHelper.getInstance().isChatStarted()) {
            if (textEntities == null) {
                textEntities = new ArrayList<>();
            }
            textEntities.add(entity);
        } else {
            MessageUtils.saveMessage(context, entity, notificationManager);
        }
    }

    @Override
    public void onPicMessage(MultimediaChatPicEntity entity) {
        if (AvChatHelper.getInstance().isChatStarted()) {
            if (picEntities == null) {
                picEntities = new ArrayList<>();
            }
            picEntities.add(entity);
        } else {
            MessageUtils.saveMessage(context, entity, notificationManager);
        }
    }
    @Override
    public void onEmojiMessage(MultimediaChatEmojiEntity entity) {
        if (AvChatHelper.getInstance().isChatStarted()) {
            if (emojiEntities == null) {
                emojiEntities = new ArrayList<>();
            }
            emojiEntities.add(entity);
        } else {
            MessageUtils.saveMessage(context, entity, notificationManager);
        }
    }
    @Override
    public void onCustomMessage(BaseCustomMessageEntity entity) {
        if (AvChatHelper.getInstance().isChatStarted()) {
            if (customEntities == null) {
                customEntities = new ArrayList<>();
            }
            customEntities.add(entity);
        } else {
            MessageUtils.saveMessage(context, entity, notificationManager);
        }
    }

    @Override
    public void onShow() {
        // The video call screen is finished first. NotifyEvent is posted and the login screen
        // relaunched only after that.
        ActivityManager activityManager = ActivityManager.getActivityManager();
        String videoCallActivityClassName = context.getResources().getString(R.string.wellebex_multimedia_video_calling_activity);
        if (activityManager.isActivityExist(videoCallActivityClassName)) {//判断视频聊天是否存在
            activityManager.finish(videoCallActivityClassName);
        }
        EventBus.getDefault().post(new NotifyEvent());
        SystemSetUtils.relaunchLoginActivity();
    }



    @Override
    public void onHide() {

    }

    /**
     * Syncs on demand and uses whatever notificationManager holds at that moment.
     */
    public void onEventMainThread(TriggerEvent event){
        MessageUtils.doSyncData(context, notificationManager);
    }

    @Override
    public void onAudioMessage(MultimediaChatAudioEntity entity) {
        if (AvChatHelper.getInstance().isChatStarted()) {
            if (audioEntities == null) {
                audioEntities = new ArrayList<>();
            }
            audioEntities.add(entity);
        } else {
            MessageUtils.saveMessage(context, entity, notificationManager);
        }
    }

    @Override
    public void onFileMessage(MultimediaChatFileEntity entity) {
    }


}
