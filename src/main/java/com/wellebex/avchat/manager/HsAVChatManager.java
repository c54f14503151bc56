/*
 * Handles one-to-one calls. The static init stores the app Context, subscribes to incoming calls,
 * clears the busy flag in AVChatState and looks up the provider through the router. init must run
 * first, because the incoming-call observer uses both the provider and the Context. On each call,
 * the observer reads caller data from the extra JSON and either rings, notifies and opens a call
 * screen, or sends control command 9 back. openCallScreen relies on the currentChatData saved by
 * that observer. The instance method observeCallEvents adds the timeout and hang-up observers,
 * which reset AVChatState to idle.
 */
package com.wellebex.avchat.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.avchat.constant.AudioBizTypeEnums;
import com.wellebex.avchat.entity.AVChatUserInfo;
import com.wellebex.avchat.entity.AudioBundleData;
import com.wellebex.avchat.observer.CallTimeoutManager;
import com.wellebex.avchat.providers.IAVChatProvider;
import com.wellebex.avchat.receiver.PhoneCallStateObserver;
import com.wellebex.core.app.AppManager;
import com.wellebex.router.RouterFacade;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.avchat.AvChatStateCallback;

/**
 * 音视频通话管理类，监听来电、呼叫超时和通话挂断事件
 */

public class HsAVChatManager {

    private static IAVChatProvider provider;
    private static Context appContext;
    private static AVChatData currentChatData;

    //单例方法获取Context
    public static Context getContext() {
        return appContext;
    }

    //单例
    public static HsAVChatManager getInstance() {
        return HsAVChatManagerHolder.INSTANCE;
    }

    private static class HsAVChatManagerHolder {
        public static final HsAVChatManager INSTANCE = new HsAVChatManager();
    }

    /**
     * 注册
     */
    public static void init(Context cxt) {
        // Removes any earlier registration of the same observer before adding it, so init can run
        // again without adding a second one.
        appContext = cxt;
        // 注册/注销网络通话来电
        observeIncomingCall(false);
        observeIncomingCall(true);

        AVChatState.getInstance().setContext(cxt);
        AVChatState.getInstance().setBusy(false);

        // Stays null until init runs. After that, every incoming call calls it.
        provider = (IAVChatProvider) RouterFacade.build("/bridge/AVChatProvider").navigation();
    }

    /**
     * 来电
     */
    private static Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {

            String extra = data.getExtra(); // 自定义推送消息

            // Saved before any check, so openCallScreen always opens the latest invitation, even
            // one that was declined as busy.
            currentChatData = data;
            // Without an extra, the call goes on with an empty caller name, null prdCodes and an
            // empty orderId.
            String callerName = "";
            String prdCodes = null;
            String orderId = "";
            AppManager.getInstance().getLogger().logMessage("Extra Message->" + extra);
            if (!TextUtils.isEmpty(extra)) {
                AVChatUserInfo chatUserInfo = JSON.parseObject(extra, AVChatUserInfo.class);
                callerName = chatUserInfo.getCallerName();
                prdCodes = chatUserInfo.getPrdCodes();
                orderId = chatUserInfo.getOrderId();
            }
            //系统电话空闲且当前没有音视频通话
            PhoneCallStateObserver.PhoneCallStateEnum state = PhoneCallStateObserver.getInstance().getPhoneState();
            // Idle means the phone is idle and the SDK reports no current chat id, 0.
            boolean callIsIdle =
                    (state == PhoneCallStateObserver.PhoneCallStateEnum.IDLE && AVChatManager.getInstance().getCurrentChatId() == 0);
            //空闲、未占线且未被拦截时响铃并打开通话界面，否则回复占线
            if (callIsIdle && !AVChatState.getInstance().getBusy()
                    && !provider.isPrdAvailable(appContext, prdCodes)) {
                // Marked busy before ringing, so a second invitation that arrives during this one
                // takes the else branch.
                AVChatState.getInstance().setBusy(true);
                AVChatState.getInstance().setOrderId(orderId);
                //开启通话铃声
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
                // Any chat type other than AUDIO gets the video text.
                String notifyText = data.getChatType() == AVChatType.AUDIO ? "邀请你语音电话" : "邀请你视频通话";
                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                provider.showChatNotification(appContext, notificationManager, callerName + "：" + notifyText);
                openCallScreen();
            } else if (!orderId.equals(AVChatState.getInstance().getOrderId())) {
                AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
            }
        }
    };

    /**
     * 呼叫超时
     */
    Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // Resets AVChatState to the same idle values as hangUpObserver and releases RTC. The
            // player is stopped last.
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE);
            AVChatState.getInstance().setBusy(false);
            AVChatState.getInstance().setOrderId("");
            AVChatManager.getInstance().disableRtc();
            AVChatSoundPlayer.instance().stop();
        }
    };

    /**
     * 挂断通话，重置通话状态并关闭通话铃声
     */
    Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatCommonEvent) {
            // Clearing busy and orderId here is what lets the next incoming call ring instead of
            // being turned away.
            AVChatState.getInstance().setBusy(false);
            AVChatState.getInstance().setOrderId("");
            AVChatManager.getInstance().disableRtc();
            AVChatSoundPlayer.instance().stop();
        }
    };

    /**
     * 打开通话界面
     */
    public static void openCallScreen() {
        // Needs currentChatData, so it can only run after an incoming call has been observed. Chat
        // types other than VIDEO and AUDIO open nothing.
        if (currentChatData.getChatType() == AVChatType.VIDEO) {
            RouterFacade.build("/avchat/AVChatVideoIncommingActivity")
                    .withSerializable("avChatData", currentChatData)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } else if (currentChatData.getChatType() == AVChatType.AUDIO) {
            // Marks the audio screen as answering a new call, with resume false, and passes the
            // caller's account and the full call data.
            AudioBundleData audioData = new AudioBundleData();
            audioData.setImAccount(currentChatData.getAccount());
            audioData.setAvChatData(currentChatData);
            audioData.setResume(false);
            audioData.setAudioBizType(AudioBizTypeEnums.AUDIO_ANSWER);
            RouterFacade.build("/avchat/AVChatAudioActivity")
                    .withParcelable("audioData", audioData)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        }
    }

    /**
     * 注册/注销来电观察者
     *
     * @param register
     */
    private static void observeIncomingCall(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, register);
    }

    /**
     * 观察呼叫超时和通话挂断事件
     *
     * @param register
     */
    public void observeCallEvents(boolean register) {
        // Not static, so it must be called on getInstance(). Pass false with the same instance to
        // remove both observers.
        CallTimeoutManager.getInstance().setTimeoutObserver(timeoutObserver, register, true);
        AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, register);
    }

    public static void hangUp(AVChatData data, final AvChatStateCallback callback) {
        // Success is reported through onCallStart. An SDK failure passes on its code, and an
        // exception is reported as code -1, each with an empty message.
        AVChatManager.getInstance().hangUp2(data.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onCallStart();
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code, "");
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onFailed(-1, "");
            }
        });

    }
}
