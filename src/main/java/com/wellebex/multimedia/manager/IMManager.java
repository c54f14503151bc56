/*
 * Wraps one shared MultimediaService controller behind a lazily created singleton that the app
 * calls to log in to IM and to send, query and observe messages. Messages from the controller
 * arrive at messageDispatcher. It forwards them to the registered message listeners or, when there
 * are none, caches them in pendingMessages until the next listener is added. Login state lives in
 * the account and token fields, which are mirrored in preferences. The loggingIn flag makes
 * overlapping login calls queue their callbacks and share one result. resetSession and
 * logoutSession tear down the observers and the controller session, while most other public
 * methods pass through and do nothing or return a default when there is no controller.
 */
package com.wellebex.multimedia.manager;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.PreferenceUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.callback.AccountCallback;
import com.wellebex.multimedia.callback.ChatMessageCallback;
import com.wellebex.multimedia.callback.CompleteCallback;
import com.wellebex.multimedia.callback.CustomMessageCallback;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.callback.MessagesLoadCallback;
import com.wellebex.multimedia.callback.MsgReceiptCallback;
import com.wellebex.multimedia.callback.OnlineStatusCallback;
import com.wellebex.multimedia.callback.OperationCallback;
import com.wellebex.multimedia.callback.RecentContactsCallback;
import com.wellebex.multimedia.callback.RecentContactsUpdateCallback;
import com.wellebex.multimedia.callback.StringCallback;
import com.wellebex.multimedia.callback.StringResultCallback;
import com.wellebex.multimedia.callback.TeamMsgAckCallback;
import com.wellebex.multimedia.callback.TeamMsgReceiptCallback;
import com.wellebex.multimedia.callback.TransferProgressCallback;
import com.wellebex.multimedia.callback.ResultCallback;
import com.wellebex.multimedia.callback.VisibilityCallback;
import com.wellebex.multimedia.callback.VoidResultCallback;
import com.wellebex.multimedia.controller.impl.MultimediaIMForNimController;
import com.wellebex.multimedia.entity.HsNoDisturbConfigRes;
import com.wellebex.multimedia.entity.IMAccountEntity;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.OltVideoGiveTimeEntity;
import com.wellebex.multimedia.entity.im.VideoInNoticeMessageEntity;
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
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import app.chatui.FileTransferCallback;
import app.holder2.IntHolder;
import app.media.bridge.MediaBridge;
import app.voice2.MultimediaService;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with WellebexUserManager as a user-status listener, so an app-user login
 * (onLogin) drops the IM session and its stored credentials; an app-user logout has no effect
 * here.
 */
public class IMManager implements IUserStatusListener {
    // 多媒体交互类
    private static MultimediaService imController;
    //单例
    private static IMManager instance = getInstance();
    // IM账号
    private String account;
    // IM token
    private String token;

    /**
     * Set to true when loginWithCredentials starts a login. Cleared by onLoginFinished, a failed
     * account fetch, resetSession, a user who is not logged in, the resource switch or
     * setLoggingIn. While it is true, further login calls only queue their callbacks.
     */
    private boolean loggingIn = false;

    /**
     * Callbacks of login calls made while a login was in progress. They receive that login's
     * result.
     */
    private final ArrayList<OperationCallback> waitingLoginCallbacks = new ArrayList<>();

    /**
     * Double-checked creation under the class lock. The static instance initializer calls this
     * method during class initialization, so the singleton and the controller are built once, the
     * first time the class is used.
     */
    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                    WellebexUserManager.getInstance().addStatusListener(instance);
                    // The three dispatchers are instance fields, so they already exist once new
                    // IMManager() returns. The controller reports incoming messages, visibility
                    // changes and custom-message results through them, together with the
                    // application context set next.
                    Context context = AppManager.getInstance().getApplication().getApplicationContext();

                    // 初始化多媒体交互对象
                    imController = new MultimediaIMForNimController(instance.messageDispatcher, instance.statusDispatcher, instance.sendResultDispatcher);
                    imController.setContext(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when there is no controller; otherwise it returns the controller's isNeedLogin
     * result unchanged.
     */
    public static boolean isControllerIdle() {
        if (imController == null) {
            return true;
        }
        return imController.isNeedLogin();
    }

    /*消息类统一回调类*/
    private final ChatMessageCallback messageDispatcher = new ChatMessageCallback() {
        // Every handler in this dispatcher follows the same rule. With at least one listener
        // registered, the message goes to each listener and is not cached. With none, it is
        // appended to pendingMessages and replayed later by addMessageListener.
        @Override
        public void onEmojiMessage(MultimediaChatEmojiEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onEmojiMessage(data);
                }
            } else {
                // pendingMessages is created lazily here and in each sibling handler, so it stays
                // null until a message first arrives with no listener registered.
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }

        @Override
        public void onFileMessage(MultimediaChatFileEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onFileMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }

        @Override
        public void onCustomMessage(BaseCustomMessageEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onCustomMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
            // Runs whether the message was delivered or cached. A give-time entity is also posted
            // on the default EventBus as an IntHolder wrapping getGiveTime(); for example, a give
            // time of 5 posts IntHolder(5).
            if (data instanceof OltVideoGiveTimeEntity){
                OltVideoGiveTimeEntity giveTimeEntity = (OltVideoGiveTimeEntity) data;
                IntHolder giveTimeHolder = new IntHolder(giveTimeEntity.getGiveTime());
                EventBus.getDefault().post(giveTimeHolder);
            }
        }

        @Override
        public void onAVChatMessage(MultimediaChatAVChatEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onAVChatMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }

        @Override
        public void onTextMessage(MultimediaChatTextEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onTextMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }

        @Override
        public void onAudioMessage(MultimediaChatAudioEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onAudioMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }

        @Override
        public void onTipMessage(MultimediaChatTipEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onTipMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }

        @Override
        public void onVideoMessage(MultimediaChatVideoEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onVideoMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }

        @Override
        public void onPicMessage(MultimediaChatPicEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onPicMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }

        @Override
        public void onLocationMessage(MultimediaChatLocationEntity data) {
            if (!ListUtils.isEmpty(messageListeners)) {
                for (ChatMessageCallback listener : messageListeners) {
                    listener.onLocationMessage(data);
                }
            } else {
                if (pendingMessages == null){
                    pendingMessages = new ArrayList<>();
                }
                pendingMessages.add(data);
            }
        }
    };
    /*可见性切换类回调类*/
    private final VisibilityCallback statusDispatcher = new VisibilityCallback() {
        @Override
        public void onShow() {
            // 清空多媒体使用中的account和token信息，并执行logout操作
            instance.clearCredentials();
            resetSession();
            // Listeners hear onShow only after the credentials were removed and the session reset.
            // statusListeners stays null until addStatusListener first adds a listener, hence the
            // null check.
            if (statusListeners != null) {
                for (VisibilityCallback listener : statusListeners) {
                    listener.onShow();
                }
            }
        }

        @Override
        public void onHide() {
            // Only forwards the event; unlike onShow, the session and credentials are left as they
            // are.
            if (statusListeners != null) {
                for (VisibilityCallback listener : statusListeners) {
                    listener.onHide();
                }
            }
        }
    };
    /*消息发送结果类回调类*/
    private final CustomMessageCallback sendResultDispatcher = new CustomMessageCallback() {

        // Turns each custom message the controller reports into a locally saved tip message,
        // without a callback. The phone argument is null and both boolean flags are false. A
        // getChatType() of 0 maps to SINGLE, and any other value, for example 1, maps to TEAM.
        @Override
        public void onCustomMessage(BaseCustomMessageEntity message) {
            if (imController == null) {
                return;
            }
            imController.saveTipMessageWithoutCallback(
                    message.getSessionId(),
                    false,
                    message.getTime(),
                    message.getMsgId(),
                    message.getPatId(),
                    message.getPatIdStr(),
                    message.getPatName(),
                    null,
                    message.getClassType(),
                    message.getOrderId(),
                    message.getDcbId(),
                    false,
                    (0 == message.getChatType()) ? MultimediaChatTypeEnum.SINGLE : MultimediaChatTypeEnum.TEAM
            );
        }
    };

    /*消息回调*/
    private ArrayList<ChatMessageCallback> messageListeners;
    /*可见性切换回调*/
    private ArrayList<VisibilityCallback> statusListeners;
    /*没有消息回调时缓存的消息*/
    private ArrayList<BaseCustomMessageEntity> pendingMessages;

    /**
     * Replays every cached message, in arrival order, to the single callback being added, choosing
     * the handler by the entity's runtime type. Any other entity goes to onCustomMessage, except
     * that of several VideoInNoticeMessageEntity items only the last is delivered. Example:
     * [notice A, text T, notice B] delivers T to onTextMessage and B to onCustomMessage, and skips
     * A. The cache is then cleared, so listeners added later do not receive these messages.
     */
    private void dispatchPendingMessages(ChatMessageCallback callback){
        if (!ListUtils.isEmpty(pendingMessages)) {
            for (int i = 0; i < pendingMessages.size(); i++) {
                BaseCustomMessageEntity message = pendingMessages.get(i);
                if (message instanceof MultimediaChatTextEntity) {
                    callback.onTextMessage((MultimediaChatTextEntity) message);
                } else if (message instanceof MultimediaChatPicEntity) {
                    callback.onPicMessage((MultimediaChatPicEntity) message);
                } else if (message instanceof MultimediaChatFileEntity) {
                    callback.onFileMessage((MultimediaChatFileEntity) message);
                } else if (message instanceof MultimediaChatAudioEntity) {
                    callback.onAudioMessage((MultimediaChatAudioEntity) message);
                } else if (message instanceof MultimediaChatVideoEntity) {
                    callback.onVideoMessage((MultimediaChatVideoEntity) message);
                } else if (message instanceof MultimediaChatEmojiEntity) {
                    callback.onEmojiMessage((MultimediaChatEmojiEntity) message);
                } else if (message instanceof MultimediaChatLocationEntity) {
                    callback.onLocationMessage((MultimediaChatLocationEntity) message);
                } else if (message instanceof MultimediaChatTipEntity) {
                    callback.onTipMessage((MultimediaChatTipEntity) message);
                } else if (!(message instanceof VideoInNoticeMessageEntity) || !hasLaterVideoInNotice(i)) {
                    //视频进入通知只派发最后一条
                    callback.onCustomMessage(message);
                }
            }
            pendingMessages.clear();
        }
    }

    /**
     * Scans only the entries after index and returns true at the first VideoInNoticeMessageEntity.
     * For the last index the loop runs zero times and the result is false.
     */
    private boolean hasLaterVideoInNotice(int index) {
        for (int j = index + 1; j < pendingMessages.size(); j++) {
            if (pendingMessages.get(j) instanceof VideoInNoticeMessageEntity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes only when both values are non-empty. If either is empty, nothing is written, and any
     * pair stored earlier stays in preferences.
     */
    private void saveCredentials(String acct, String tk) {
        if (StringUtils2.isEmpty(acct) || StringUtils2.isEmpty(tk)) {
            return;
        }
        PreferenceUtils.put("wellebexDocIMXml", "wellebexDocIMAccount", acct);
        PreferenceUtils.put("wellebexDocIMXml", "wellebexDocIMToken", tk);
    }

    /**
     * Receives the result of the account fetch started by loginWithCredentials. A null entity ends
     * the login as failed: the caller gets false with a null message, the flag is cleared, and
     * queued callbacks get the same result. Otherwise the fetched pair replaces the fields and is
     * written to preferences at once, without the empty check that saveCredentials applies.
     * doLogin then continues the same login with the same callback.
     */
    private void onAccountFetched(OperationCallback cb, IMAccountEntity data) {
        if (data == null) {
            if (cb != null) {
                cb.onResult(false, null);
            }
            loggingIn = false;
            answerWaitingLogins(false, null);
        } else {
            account = data.getAccount();
            token = data.getToken();
            PreferenceUtils.put("wellebexDocIMXml", "wellebexDocIMAccount", account);
            PreferenceUtils.put("wellebexDocIMXml", "wellebexDocIMToken", token);
            doLogin(cb);
        }
    }

    private void onLoginFinished(OperationCallback callback, boolean success, String message) {
        // Persisting, controller setup and the session refresh happen only on success. The
        // callback, the loggingIn reset and the waiting callbacks run on both outcomes, in that
        // order.
        if (success) {
            // account and token still hold the pair that doLogin just used, so a successful login
            // stores exactly the pair that worked.
            saveCredentials(account, token);
            AppManager.getInstance().getLogger().log("-------- IM登录成功2！--------");
            // These observers are registered only after a successful login. resetSession
            // unregisters them, and refreshSession re-registers the message observer that
            // resetSession's unobserveMessages removed.
            imController.observeOnlineStatus();
            imController.observeRevokeMessage();
            //登录后刷新会话
            refreshSession();
        }
        if (callback != null) {
            callback.onResult(success, message);
        }
        loggingIn = false;
        answerWaitingLogins(success, message);
    }

    /**
     * Copies and clears the queue before calling out, so a callback that calls login again does
     * not change the list being iterated. Any callback it queues waits for the next login's
     * result. On an empty queue nothing is called.
     */
    private void answerWaitingLogins(boolean success, String message) {
        List<OperationCallback> waiting = new ArrayList<>(waitingLoginCallbacks);
        waitingLoginCallbacks.clear();
        for (OperationCallback waitingCallback : waiting) {
            waitingCallback.onResult(success, message);
        }
    }

    /**
     * Logs in with whatever the account and token fields hold at this moment, so callers set them
     * first. The lambda carries cb, so onLoginFinished can answer this caller as well as the
     * queued ones.
     */
    private void doLogin(OperationCallback cb) {
        imController.login(account, token, (s, m) -> onLoginFinished(cb, s, m));
    }

    //多媒体相关方法
    /**
     * 销毁整个多媒体并退出账号
     */
    public void releaseSession() {
        // The session is reset even without a controller, so loggingIn is always cleared. logout
        // is then called once more after resetSession's own call.
        resetSession();
        // Unlike logoutSession, this keeps the stored account and token, so a later login can
        // reuse them without fetching a new account.
        if (imController == null) {
            return;
        }
        imController.logout();
    }

    /**
     * Like the other observe methods below, this passes register and the callback to the
     * controller unchanged and does nothing without a controller.
     */
    public void observeMessageReceipt(boolean register, MsgReceiptCallback callback) {
        if (imController != null) {
            imController.observeMessageReceipt(register, callback);
        }
    }

    public void observeAccountStatus(String accid, boolean register, TransferProgressCallback callback) {
        if (imController != null) {
            imController.observeAccountStatus(accid, register, callback);
        }
    }

    public void observeOnlineStatus(boolean register, OnlineStatusCallback callback) {
        if (imController != null) {
            imController.observeOnlineStatus(register, callback);
        }
    }

    public void setSessionListener(RecentContactsUpdateCallback callback) {
        if (imController == null) {
            return;
        }
        imController.observeRecentContacts(callback);
    }

    /**
     * Without a controller it returns true at once and never touches the callback; otherwise the
     * controller decides both the return value and whether the callback runs.
     */
    public boolean waitForSync(CompleteCallback callback) {
        if (imController == null) {
            return true;
        }
        return imController.waitForSync(callback);
    }

    public void observeTeamMessageReceipt(boolean register, TeamMsgReceiptCallback callback) {
        if (imController != null) {
            imController.observeTeamMessageReceipt(register, callback);
        }
    }

    /**
     * Passes the paging arguments to the controller as given. Without a controller the callback is
     * not invoked; queryMessages below behaves the same.
     */
    public void loadMessages(long loadMessageTime, int loadMoreLastIndex, String account, boolean isForNew, MultimediaChatTypeEnum chatType, boolean isUp, MessagesLoadCallback callback) {
        if (imController == null) {
            return;
        }
        imController.loadMessages(loadMessageTime, loadMoreLastIndex, account, isForNew, chatType, isUp, callback);
    }

    public void queryMessages(long beginTime, long endTime, int limitCount, String targetId, boolean isServer, MultimediaChatTypeEnum chatType, boolean isReverse, MessagesLoadCallback callback) {
        if (imController == null) {
            return;
        }
        imController.queryMessages(beginTime, endTime, limitCount, targetId, isServer, chatType, isReverse, callback);
    }

    /**
     * Clears loggingIn before anything else, so the flag is released even without a controller,
     * while queued waiting callbacks stay in place. With a controller it logs out and removes the
     * message, online-status and revoke observers that onLoginFinished and refreshSession
     * registered.
     */
    public void resetSession() {
        loggingIn = false;
        if (imController != null) {
            imController.logout();
            imController.unobserveMessages();
            imController.unobserveOnlineStatus();
            imController.unobserveRevokeMessage();
            // After this, onLogin is no longer delivered to this manager until a login proceeds in
            // loginWithCredentials, which registers it again.
            WellebexUserManager.getInstance().removeStatusListener(this);
        }
    }

    /**
     * 添加消息回调监听
     */
    public void addMessageListener(ChatMessageCallback callback) {
        // A null callback is ignored. The list is created lazily and a callback already present is
        // not added twice. In both cases the cached messages are replayed to this callback and
        // then cleared, so the first listener added after caching receives all of them.
        if (callback == null) {
            return;
        }
        if (messageListeners == null) {
            messageListeners = new ArrayList<ChatMessageCallback>();
        }
        if (!messageListeners.contains(callback)) {
            messageListeners.add(callback);
        }
        dispatchPendingMessages(callback);
    }

    /**
     * 添加可见性状态切换回调监听
     */
    public void addStatusListener(VisibilityCallback callback) {
        // Null is ignored and duplicates are skipped. Unlike addMessageListener nothing is
        // replayed, so visibility events raised before registration are not seen by this listener.
        if (callback == null) {
            return;
        }
        if (statusListeners == null) {
            statusListeners = new ArrayList<VisibilityCallback>();
        }
        if (!statusListeners.contains(callback)) {
            statusListeners.add(callback);
        }
    }

    /**
     * @param msgId     :消息id
     * @param chatEntity:多媒体聊天用户信息
     * @param callback  :回调
     */
    public void resendMessage(String msgId, IMUserInfoEntity chatEntity, CustomMessageSendCallback callback) {
        // Without a controller the callback is told at once that the send failed, with null, 0 and
        // null as its arguments.
        if (imController != null) {
            imController.resendMessage(msgId, chatEntity, callback);
        } else {
            if (callback != null) {
                callback.onSendFailed(null, 0, null);
            }
        }
    }

    /**
     * Without a controller the callback is not invoked.
     */
    public void revokeMessage(String id, ResultCallback callback) {
        if (imController == null) {
            return;
        }
        imController.revokeMessage(id, callback);
    }

    /**
     * Returns the controller's result, or null without a controller. In that case the callback is
     * not called, unlike in resendMessage.
     */
    public String sendCustomMessage(BaseCustomMessageEntity entity, IMUserInfoEntity userEntity, Long timeTag, CustomMessageSendCallback callback) {
        if (imController == null) {
            return null;
        }
        return imController.sendCustomMessage(entity, userEntity, timeTag, callback);
    }


    /**
     * Forwards all fifteen arguments in order. The Simple and WithExtra variants below delegate
     * here with patIdStr set to null.
     */
    public void saveTipMessage(String sessionId, boolean enableUnreadCount, Long time, String revokeId, Long patId, String patIdStr, String patName, String phone, String classType, String orderId, String dcbId, boolean outgoing, MultimediaChatTypeEnum msgType, String prdCodes, String dctPrdCode) {
        if (imController == null) {
            return;
        }
        imController.saveTipMessage(sessionId, enableUnreadCount, time, revokeId, patId, patIdStr, patName, phone, classType, orderId, dcbId, outgoing, msgType, prdCodes, dctPrdCode);
    }

    public void saveTipMessageSimple(String sessionId, boolean enableUnreadCount, Long time, String revokeId, Long patId, String patName, String phone, String classType, String orderId, String dcbId, boolean outgoing, MultimediaChatTypeEnum msgType) {
        if (imController == null) {
            return;
        }
        // Arguments line up by position with saveTipMessage. patIdStr and the last two parameters
        // are null here.
        saveTipMessage(sessionId, enableUnreadCount, time, revokeId, patId, null, patName, phone, classType, orderId, dcbId, outgoing, msgType, null, null);
    }

    public void saveTipMessageWithExtra(String sessionId, boolean enableUnreadCount, Long time, String revokeId, Long patId, String patName, String phone, String classType, String orderId, String dcbId, boolean outgoing, MultimediaChatTypeEnum msgType, String prdCodes, String dctPrdCode) {
        if (imController == null) {
            return;
        }
        // Same mapping as saveTipMessageSimple, except that prdCodes and dctPrdCode fill the last two
        // parameters.
        saveTipMessage(sessionId, enableUnreadCount, time, revokeId, patId, null, patName, phone, classType, orderId, dcbId, outgoing, msgType, prdCodes, dctPrdCode);
    }

    /*-------------------------------------------------------------------------------------------*/
    /**
     * Sends an audio message to the specified account.
     *
     * @param path     The path of the audio file to send.
     * @param duration The duration of the audio message.
     * @param userEntity The user information for the message.
     * @return The controller's result, or null if there is no controller.
     */
    public String sendAudioMessage(String path, long duration, IMUserInfoEntity userEntity) {
        if (imController == null) {
            return null;
        }
        return imController.sendAudioMessage(path, duration, userEntity);
    }

    /**
     * Sends an audio message with a callback.
     */
    public String sendAudioMessageAsync(String path, long duration, IMUserInfoEntity userEntity, CustomMessageSendCallback callback) {
        // Maps to the controller's sendAudioMessageWithCallback, while the overload above maps to
        // sendAudioMessage.
        if (imController == null) {
            return null;
        }
        return imController.sendAudioMessageWithCallback(path, duration, userEntity, callback);
    }

    /**
     * Sends a message.
     *
     * @param message The message to be sent.
     * @param sessionInfo The user information for the message.
     * @return The controller's result, or null if there is no controller.
     */
    public String sendMessage(BaseCustomMessageEntity message, IMUserInfoEntity sessionInfo) {
        if (imController == null) {
            return null;
        }
        return imController.sendMessage(message, sessionInfo);
    }

    /**
     * Sends a message with a callback.
     *
     * @param message The message to be sent.
     * @param sessionInfo The user information for the message.
     * @param callback The callback to be invoked when the message is sent.
     * @return The controller's result, or null if there is no controller.
     */
    public String sendMessageAsync(BaseCustomMessageEntity message, IMUserInfoEntity sessionInfo, CustomMessageSendCallback callback) {
        if (imController == null) {
            return null;
        }
        return imController.sendMessageWithCallback(message, sessionInfo, callback);
    }

    /**
     * Maps to the controller's sendEmoji, while the callback variant below maps to
     * sendEmojiMessage. Both return null without a controller.
     */
    public String sendEmojiMessage(String category, String emojiCode, IMUserInfoEntity sessionInfo) {
        if (imController == null) {
            return null;
        }
        return imController.sendEmoji(category, emojiCode, sessionInfo);
    }

    /**
     * @param category       The emoji category.
     * @param emojiCode      The emoji code.
     * @param sessionInfo    The user information.
     * @param callback       The callback passed to the controller.
     * @return               The controller's result, or null if there is no controller.
     */
    public String sendEmojiMessageAsync(String category, String emojiCode, IMUserInfoEntity sessionInfo, CustomMessageSendCallback callback) {
        // Check if the IM controller is not null
        if (imController == null) {
            return null;
        }
        // Call the sendEmojiMessage method of the IM controller
        return imController.sendEmojiMessage(category, emojiCode, sessionInfo, callback);
    }

    /**
     * Sends a file message with a callback.
     *
     * @param file - The file to be sent.
     * @param user - The user information.
     * @param callback - The callback to be invoked when the file is sent.
     * @return The controller's result, or null if there is no controller.
     */
    public String sendFileMessageAsync(File file, IMUserInfoEntity user, CustomMessageSendCallback callback) {
        // 如果IM控制器为null，则返回null
        if (imController == null) {
            return null;
        }
        // 调用IM控制器的sendFileMessage方法，并传入文件、用户和回调参数
        return imController.sendFileMessage(file, user, callback);
    }

    /**
     * Sends a file message.
     *
     * @param file The file to be sent.
     * @param userInfo The user information.
     * @return The controller's result, or null if there is no controller.
     */
    public String sendFileMessage(File file, IMUserInfoEntity userInfo) {
        // 检查IM控制器是否为null
        if (imController == null) {
            return null;
        }
        // 调用IM控制器的sendFileMessage方法，传入文件和用户信息
        return imController.sendFileMessage(file, userInfo);
    }

    /**
     * 异步发送图片消息
     *
     * @param file          待发送的图片文件
     * @param senderInfo    发送者信息
     * @param callback      发送结果回调
     * @return              控制器返回的结果，控制器为null时返回null
    */
    public String sendImageMessageAsync(File file, IMUserInfoEntity senderInfo, CustomMessageSendCallback callback) {
        if (imController == null) {
            return null;
        }
        return imController.sendImageMessage(file, senderInfo, callback);
    }

    /**
     * Sends a location.
     *
     * @param latitude     The latitude of the location.
     * @param longitude    The longitude of the location.
     * @param locationName The name of the location.
     * @param userEntity   The user information.
     * @return             The controller's result, or null if there is no controller.
     */
    public String sendLocationMessage(double latitude, double longitude, String locationName, IMUserInfoEntity userEntity) {
        // 如果IM控制器为null，则返回null
        if (imController == null) {
            return null;
        }
        // The variant without a callback goes to sendLocationWithoutCallback and the callback
        // variant goes to sendLocationMessage.
        return imController.sendLocationWithoutCallback(latitude, longitude, locationName, userEntity);
    }

    /**
     * Sends a location with a callback.
     *
     * @param latitude     The latitude of the location.
     * @param longitude    The longitude of the location.
     * @param locationName The name of the location.
     * @param userEntity   The user information.
     * @param callback     The callback passed to the controller.
     * @return             The controller's result, or null if there is no controller.
     */
    public String sendLocationMessageAsync(double latitude, double longitude, String locationName, IMUserInfoEntity userEntity, CustomMessageSendCallback callback) {
        // 检查IM控制器是否为null
        if (imController == null) {
            return null;
        }
        // 调用IM控制器的sendLocationMessage方法，传入经纬度、地名、用户信息以及回调函数
        return imController.sendLocationMessage(latitude, longitude, locationName, userEntity, callback);
    }

    /**
     * Sends a receipt for the session.
     *
     * @param contactId The contact the receipt is sent to.
     * @param uuid      The uuid of the message being acknowledged.
     */
    public void sendReceipt(String contactId, String uuid) {
        // Skipped without a controller, with no result reported.
        if (imController != null) {
            imController.sendReceipt(contactId, uuid);
        }
    }

    /**
     * Clears the unread count of the session keyed by the account parameter. That parameter
     * shadows the account field, which this method leaves unchanged.
     */
    public void markSessionRead(String account) {
        if (imController != null) {
            imController.clearUnreadCount(account);
        }
    }

    /*-------------------------------------------------------------------------------------------*/

    @Override
    public void onLogin() {
        // When the app user logs in, the IM session is torn down and its stored credentials are
        // removed. The next IM login therefore finds empty preferences and fetches a new account
        // through AccountCallback.
        logoutSession();
    }

    /**
     * 发送消息
     */
    public String sendTextMessage(String text, IMUserInfoEntity chatEntity) {
        if (imController == null) {
            return null;
        }
        // Both text overloads call the controller's sendTextMessage; the callback variant passes
        // its callback as a third argument.
        return imController.sendTextMessage(text, chatEntity);
    }

    public String sendTextMessageAsync(String text, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        if (imController == null) {
            return null;
        }
        return imController.sendTextMessage(text, userInfoEntity, callback);
    }

    /**
     * 发送视频消息
     */
    public String sendVideoMessageAsync(String path, long duration, int width, int height, String fileName, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        if (imController == null) {
            return null;
        }
        // Forwards the path, duration, size and file name unchanged; returns null without a
        // controller.
        return imController.sendVideoMessage(path, duration, width, height, fileName, userInfoEntity, callback);
    }

    /**
     * 清除缓存的账号和token
     */
    public void clearCredentials() {
        // Removes both preference entries and nulls the in-memory pair, so hasCredentials and
        // loginWithCredentials find nothing until a new pair is fetched or passed in. loggingIn
        // and the controller session are left as they are.
        PreferenceUtils.remove("wellebexDocIMXml", "wellebexDocIMAccount");
        PreferenceUtils.remove("wellebexDocIMXml", "wellebexDocIMToken");
        if (instance != null) {
            account = null;
            token = null;
        }
    }

    /**
     * While the flag is true, loginWithCredentials only queues callbacks. They are answered by the
     * next onLoginFinished or failed account fetch.
     */
    public void setLoggingIn(boolean loggingIn){
        this.loggingIn = loggingIn;
    }

    public void sendTeamReceipt(String uuid) {
        if (imController == null) {
            return;
        }
        // Forwards the uuid only; there is no callback, so nothing reports the outcome.
        imController.sendTeamReceipt(uuid);
    }

    public void setPushNoDisturbConfig(boolean switchEnable, String startTime, String endTime, StringCallback callback) {
        if (imController != null) {
            // Without a controller the callback is not invoked; fetchReceiptDetail and muteTeam
            // below behave the same.
            imController.setPushNoDisturbConfig(switchEnable, startTime, endTime, callback);
        }
    }

    public void fetchReceiptDetail(String uuid, TeamMsgAckCallback callback) {
        if (imController != null) {
            imController.fetchReceiptDetail(uuid, callback);
        }
    }

    public void init(MediaBridge mediaBridge) {
        if (imController == null) {
            return;
        }
        // Passes the media bridge to the controller; without a controller the bridge is dropped.
        imController.init(mediaBridge);
    }

    public void muteTeam(String teamId, boolean isMute, StringCallback callback) {
        if (imController != null) {
            imController.muteTeam(teamId, isMute, callback);
        }
    }

    /**
     * Overload that takes a list of ids. It returns null, not an empty list, when there is no
     * controller.
     */
    public List<BaseCustomMessageEntity> queryMessages(List<String> ids) {
        if (imController == null) {
            return null;
        }
        return imController.queryChatEntities(ids);
    }

    /**
     * Without a controller the callback's onFail runs at once; unsubscribeOnlineState handles that
     * case the same way.
     */
    public void subscribeOnlineState(long expiry, List<String> accounts, VoidResultCallback callback) {
        if (imController != null) {
            imController.subscribeOnlineState(expiry, accounts, callback);
        } else {
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    /**
     * Without a controller it returns a newly constructed default config, so this method itself
     * never returns null in that case.
     */
    public HsNoDisturbConfigRes getNoDisturbConfig() {
        if (imController == null) {
            return new HsNoDisturbConfigRes();
        }
        return imController.getPushNoDisturbConfig();
    }

    public void transVoiceToText(String messageId, String voicePath, long duration, StringResultCallback callback) {
        if (imController != null) {
            // The two voice-to-text methods differ only in input: this one takes an id, path and
            // duration, and voiceToText takes an audio entity.
            imController.transVoiceToText(messageId, voicePath, duration, callback);
        }
    }

    public void loadRecentContacts(RecentContactsCallback callback) {
        if (imController == null) {
            return;
        }
        imController.loadRecentContacts(callback);
    }

    public void voiceToText(MultimediaChatAudioEntity audio, StringResultCallback callback) {
        if (imController != null) {
            imController.voiceToText(audio, callback);
        }
    }

    public boolean isTeamMuted(String teamId) {
        if (imController != null) {
            // Returns false when there is no controller.
            return imController.isTeamMuted(teamId);
        } else {
            return false;
        }
    }

    public void removeMessageListener(ChatMessageCallback callback) {
        if (callback == null) {
            return;
        }
        // A null callback, or one that was never added, is ignored. Removing the last listener
        // makes later incoming messages go to pendingMessages again.
        if (messageListeners != null && messageListeners.contains(callback)) {
            messageListeners.remove(callback);
        }
    }

    public void refreshSession() {
        if (imController == null) {
            return;
        }
        // Re-registers the controller's message observer; onLoginFinished calls this after a
        // successful login, because resetSession unregisters it.
        imController.observeMessages();
    }

    public void removeStatusListener(VisibilityCallback callback) {
        if (callback == null) {
            return;
        }
        if (statusListeners != null && statusListeners.contains(callback)) {
            statusListeners.remove(callback);
        }
    }

    public boolean hasCredentials() {
        // Reloads both fields from preferences whenever either is null, then requires both to be
        // non-empty. Example: account "a" with a null token reloads both, and if preferences hold
        // no token the result is false. This method never fetches an account or logs in.
        if (account == null || token == null) {
            account = (String) PreferenceUtils.get("wellebexDocIMXml", "wellebexDocIMAccount");
            token = (String) PreferenceUtils.get("wellebexDocIMXml", "wellebexDocIMToken");
        }
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    public void unsubscribeOnlineState(List<String> accounts, VoidResultCallback callback) {
        if (imController != null) {
            imController.unsubscribeOnlineState(accounts, callback);
        } else {
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    public void uploadFile(File file, FileTransferCallback callback) {
        if (imController == null) {
            return;
        }
        imController.uploadFile(file, callback);
    }

    public void uploadFiles(File[] files, FileTransferCallback callback) {
        if (imController == null) {
            return;
        }
        // Maps to the controller's sendFiles with the whole array; without a controller the
        // callback is not invoked.
        imController.sendFiles(files, callback);
    }

    /**
     * 登录
     */
    public void login(OperationCallback callback) {
        // Reuses the in-memory pair. When either value is null or empty, loginWithCredentials
        // falls back to preferences and then to fetching an account.
        loginWithCredentials(account, token, callback);
    }

    public void loginWithCredentials(String data, String sessionId, OperationCallback callback) {
        // If a login is already in progress, the callback waits for that login's result and the
        // flag is kept. If the IM flag in resources is false, the flag is set to false and the
        // method returns without invoking the callback.
        if (loggingIn) {
            if (callback != null) {
                waitingLoginCallbacks.add(callback);
            }
            return;
        }
        if (!AppManager.getInstance().getApplication().getApplicationContext().getResources().getBoolean(R.bool.wellebex_app_use_im)) {
            loggingIn = false;
            return;
        }
        loggingIn = true;
        // resetSession removes this listener, so it is registered again here for each login that
        // gets past the two early returns.
        WellebexUserManager.getInstance().removeStatusListener(this);
        WellebexUserManager.getInstance().addStatusListener(this);
        if (WellebexUserManager.isLoggedIn()) {//是否处于登录状态
            // If either argument is empty, both are ignored and the stored pair is used. For
            // example, a non-empty data with an empty sessionId still reads account and token from
            // preferences.
            if (TextUtils.isEmpty(data) || TextUtils.isEmpty(sessionId)) {
                account = (String) PreferenceUtils.get("wellebexDocIMXml", "wellebexDocIMAccount");
                token = (String) PreferenceUtils.get("wellebexDocIMXml", "wellebexDocIMToken");
                // With nothing stored, the login continues asynchronously in onAccountFetched.
                // loggingIn stays true meanwhile, so further calls queue their callbacks.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
                    // 获取IM账号
                    AccountCallback.getInstance(AppManager.getInstance().getApplication().getApplicationContext())
                            .load((data1) -> onAccountFetched(callback, data1));
                    return;
                }
            } else {
                // The passed values replace the fields but reach preferences only after a
                // successful login, through saveCredentials in onLoginFinished.
                account = data;
                token = sessionId;
            }
            doLogin(callback);
        } else {
            // With no logged-in app user the caller gets false with a null message, and the flag
            // is cleared without calling the controller.
            if (callback != null) {
                callback.onResult(false, null);
            }
            loggingIn = false;
        }
    }

    /**
     * 清除账号信息并退出
     */
    public void logoutSession() {
        // Credentials are cleared first, then the session is reset. logout is called once more
        // here after resetSession's own call.
        clearCredentials();
        // onLogin reaches this method through the user-status listener, so every app-user login
        // clears the IM credentials as well.
        resetSession();
        if (imController == null) {
            return;
        }
        imController.logout();
    }

    /**
     * An app-user logout does nothing here; the IM session is dropped by onLogin, onShow,
     * releaseSession or logoutSession.
     */
    @Override
    public void onLogout() {
    }
}
