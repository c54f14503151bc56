package com.wellebex.multimedia.controller.impl;

import android.os.Handler;
import android.text.TextUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.callback.CompleteCallback;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.callback.MsgReceiptCallback;
import com.wellebex.multimedia.callback.OnlineStatusCallback;
import com.wellebex.multimedia.callback.OnlineStatusChangeCallback;
import com.wellebex.multimedia.callback.RecentContactsUpdateCallback;
import com.wellebex.multimedia.callback.TeamMsgAckCallback;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.MsgReceiptRes;
import com.wellebex.multimedia.entity.OnlineStatusRes;
import com.wellebex.multimedia.entity.RecentContactEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.NimEventType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.nos.NosService;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.voice2.MultimediaService;

import app.chatui.FileTransferCallback;

import app.media.bridge.MediaBridge;

/**
 * Implements MultimediaService on the NIM SDK. Most calls catch their own exceptions, so a failure
 * is logged or dropped rather than thrown to the caller.
 */
public class MultimediaIMForNimController implements MultimediaService {

    private MediaBridge attachManager;

    /**
     * 收到消息的观察者
     */
    private Observer<List<IMMessage>> receiveMessageObserver;

    /**
     * 在线状态观察者，进行观察监听
     */
    private Observer<StatusCode> statusObserver;

    /**
     * 消息撤回观察者
     */
    private Observer<RevokeMsgNotification> revokeObserver;

    /**
     * Starts as NO_BEGIN. waitForSync treats every value other than SYNC_COMPLETED as still
     * syncing.
     */
    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;

    /**
     * Callbacks waiting for the login sync. waitForSync adds to this list and resetSyncState
     * clears it.
     */
    private ArrayList<CompleteCallback> listeners = new ArrayList<>();

    // UI 线程中处理操作
    private Handler handler;

    // 同步超时后通知等待者的任务
    private Runnable syncRunnable;

    @Override
    public void unobserveOnlineStatus() {
        try {
            // With no observer assigned there is nothing to remove.
            if (statusObserver == null) {

                return;
            }

            // Passing false removes the observer registration.
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void fetchReceiptDetail(String receipt, TeamMsgAckCallback callback) {
        try {
            List<String> uuids = new ArrayList<>();
            uuids.add(receipt);
            // Looks up the message by uuid, blocking the calling thread.
            List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            // If no local message matches the uuid, the callback is never called.
            if (!ListUtils.isEmpty(messages)) {
                NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(messages.get(0)).setCallback(new RequestCallbackWrapper<TeamMsgAckInfo>() {
                    @Override
                    public void onResult(int code, TeamMsgAckInfo result, Throwable exception) {
                        // Any result code other than 200 is passed on as a null result.
                        if (code == 200) {
                            callback.onResult(result);
                        } else {
                            callback.onResult(null);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String sendLocationMessage(double latitude, double longitude, String address, IMUserInfoEntity userEntity, final CustomMessageSendCallback callback) {
        if (!TextUtils.isEmpty(address) && userEntity != null && !TextUtils.isEmpty(userEntity.getAccount())) {
            // Only TEAM maps to a team session. Every other chat type is sent as P2P.
            SessionTypeEnum sessionType = MultimediaChatTypeEnum.TEAM == userEntity.getChatType() ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

            IMMessage message = MessageBuilder.createLocationMessage(userEntity.getAccount(), sessionType, latitude, longitude, address);
            message.setPushContent(userEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));

            sendImMessage(message, userEntity, callback);

            // The uuid is returned as soon as sending starts. Send results arrive later through
            // the callback.
            return message.getUuid();
        } else {
            // Invalid input returns null and the callback is not called.
            return null;
        }
    }

    /**
     * Returns true only once the sync has completed. Otherwise it queues the callback and returns
     * false.
     */
    @Override
    public boolean waitForSync(CompleteCallback callback) {
        if (syncStatus == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        } else {
            // The same callback is registered only once, however often it waits.
            if (!listeners.contains(callback)) {
                listeners.add(callback);
            }
            // UI 线程中处理操作
            if (handler == null) {
                // The handler is bound to the main looper, so the timeout runnable runs on the UI
                // thread.
                handler = new Handler(AppManager.getInstance().getApplication().getMainLooper());
            }

            if (syncRunnable == null) {
                syncRunnable = () -> notifySyncListeners();
            }

            // Each call removes the pending timeout before posting a new one. Every call therefore
            // restarts the 20 s wait instead of stacking runnables.
            handler.removeCallbacks(syncRunnable);
            // 20s没有成功 默认处理
            handler.postDelayed(syncRunnable, 20 * 1000L);
            return false;
        }
    }

    @Override
    public String sendCustomMessage(BaseCustomMessageEntity baseCustomMessageEntity, IMUserInfoEntity userEntity, Long timeTag, final CustomMessageSendCallback callback) {
        if (baseCustomMessageEntity != null && userEntity != null && !TextUtils.isEmpty(userEntity.getAccount())) {
            try {
                SessionTypeEnum sessionType = MultimediaChatTypeEnum.TEAM == userEntity.getChatType() ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

                IMMessage message = MessageBuilder.createCustomMessage(userEntity.getAccount(), sessionType, new CustomAttachMent(baseCustomMessageEntity));

                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("classType", userEntity.getClassType());
                hashMap.put("orderId", userEntity.getOrderId());
                hashMap.put("prdCodes", userEntity.getPrdCodes());
                hashMap.put("dctPrdCode", userEntity.getDctPrdCode());

                // A non-empty string patId takes precedence over the numeric one under the same
                // "patId" key.
                if (TextUtils.isEmpty(userEntity.getPatIdStr())) {
                    hashMap.put("patId", userEntity.getPatId());
                } else {
                    hashMap.put("patId", userEntity.getPatIdStr());
                }

                // Team messages carry doctor fields and single chats carry patient fields. The
                // receiver reads only the set that matches the chat type.
                if (MultimediaChatTypeEnum.TEAM == userEntity.getChatType()) {
                    hashMap.put("docPhoto", userEntity.getDocPhoto());
                    hashMap.put("docId", userEntity.getDocId());
                    hashMap.put("docName", userEntity.getDocName());
                    hashMap.put("roleType", userEntity.getRoleType());
                    hashMap.put("isShowPat", userEntity.isShowPat());
                } else {
                    hashMap.put("patName", userEntity.getPatName());
                    hashMap.put("phone", userEntity.getPatPhone());
                    hashMap.put("dcbId", userEntity.getDcbId());
                }

                message.setRemoteExtension(hashMap);
                message.setPushContent(baseCustomMessageEntity.getPushTitle());

                // Push and unread counting are turned off for this local-only message.
                CustomMessageConfig config = new CustomMessageConfig();
                config.enablePush = false;
                config.enableUnreadCount = false;
                message.setConfig(config);

                // The message is only saved locally, never sent. Marking it as a successful
                // outgoing message first makes it show as sent on the right side.
                message.setStatus(MsgStatusEnum.success);
                message.setDirect(MsgDirectionEnum.Out);

                // With no timeTag the SDK's default time is used. Otherwise the saved message
                // takes the given time, which sets where it sorts in the session.
                if (timeTag == null) {
                    NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
                } else {
                    NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, false, timeTag);
                }

                if (null != callback) {
                    BaseCustomMessageEntity baseMessage = null;
                    // A null numeric patId is passed as 0. The chat type is passed as 0 for SINGLE
                    // and 1 for every other type.
                    MultimediaChatMsgEntity<Object> chatMsg = buildChatMsgEntity(message, userEntity.getClassType(),
                            userEntity.getPatId() == null ? 0L : userEntity.getPatId().longValue(), userEntity.getPatIdStr(), userEntity.getPatName(),
                            userEntity.getOrderId(), userEntity.getDcbId(), null, null, MessageSourceType.RIGHT,
                            MultimediaChatTypeEnum.SINGLE == userEntity.getChatType() ? 0 : 1, ChatMsgStatusEnum.SUCCESS, userEntity.getPrdCodes(), userEntity.getDctPrdCode());
                    if (null != chatMsg) {
                        baseMessage = (BaseCustomMessageEntity) chatMsg.getMessageInfo();
                    }

                    if (null != baseMessage) {
                        baseMessage.setMsgStatus(ChatMsgStatusEnum.SUCCESS);
                        callback.onSuccess(baseMessage);
                    } else {
                        // The callback reports failure with code -1 when the saved message cannot
                        // be turned into a chat entity.
                        callback.onFailed(null, -1, null);
                    }
                }

                return message.getUuid();
            } catch (Exception e) {
                AppManager.getInstance().getLogger().logException(e);
                e.printStackTrace();
                if (null != callback) {
                    callback.onFailed(null, -1, e);
                }
            }
        }

        // Invalid input returns null without calling the callback. Only an exception during
        // building reaches onFailed.
        return null;
    }

    @Override
    public String sendAudioMessage(String path, long duration, IMUserInfoEntity userEntity) {
        return sendAudioMessageWithCallback(path, duration, userEntity, null);
    }

    /**
     * 刷新指定msg的消息回执
     */
    public void refreshReceipts(List<IMMessage> msgList) {
        try {
            if (!ListUtils.isEmpty(msgList)) {
                // Refreshes receipts only for a non-empty list. Errors are printed and not passed
                // on.
                NIMSDK.getTeamService().refreshTeamMessageReceipt(msgList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String sendAudioMessageWithCallback(String path, long duration, IMUserInfoEntity userEntity, final CustomMessageSendCallback callback) {
        if (!TextUtils.isEmpty(path) && userEntity != null && !TextUtils.isEmpty(userEntity.getAccount())) {
            SessionTypeEnum sessionType = MultimediaChatTypeEnum.TEAM == userEntity.getChatType() ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

            File file = new File(path);
            IMMessage message = MessageBuilder.createAudioMessage(userEntity.getAccount(), sessionType, file, duration);
            message.setPushContent(userEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));

            sendImMessage(message, userEntity, callback);

            return message.getUuid();
        } else {
            return null;
        }
    }

    /**
     * 重置同步状态
     */
    public void resetSyncState() {
        // The queued listeners are dropped without being notified.
        syncStatus = LoginSyncStatus.NO_BEGIN;
        listeners.clear();
    }

    @Override
    public void uploadFile(File file, final FileTransferCallback callback) {
        try {
            // The SDK's success, failure-code and exception outcomes map to onResult,
            // onUploadFailed and onFailure. An exception thrown while starting the upload is only
            // logged and never reaches the callback.
            NIMClient.getService(NosService.class).upload(file, ChatClassTypeUtils.getMimeType(file)).setCallback(new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    callback.onResult(file, param);
                }

                @Override
                public void onFailed(int code) {
                    callback.onUploadFailed(file);
                }

                @Override
                public void onException(Throwable exception) {
                    callback.onFailure(file, exception);
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void unobserveRevokeMessage() {
        try {
            if (revokeObserver != null) {
                NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, false);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String sendFileMessage(File file, IMUserInfoEntity userEntity, final CustomMessageSendCallback callback) {
        // The file must exist. Otherwise null is returned and nothing is sent.
        if (file != null && file.exists() && userEntity != null && !TextUtils.isEmpty(userEntity.getAccount())) {
            SessionTypeEnum sessionType = MultimediaChatTypeEnum.TEAM == userEntity.getChatType() ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

            IMMessage message = MessageBuilder.createFileMessage(userEntity.getAccount(), sessionType, file, file.getName());
            message.setPushContent(userEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_file));

            sendImMessage(message, userEntity, callback);

            return message.getUuid();
        } else {
            return null;
        }
    }

    /**
     * 观察最近联系人变化
     *
     * @param callback 回调
     */
    @Override
    public void observeRecentContacts(final RecentContactsUpdateCallback callback) {
        try {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(new Observer<List<RecentContact>>() {
                private static final long serialVersionUID = -681237062742323015L;

                @Override
                public void onEvent(List<RecentContact> recentContacts) {
                    List<RecentContactEntity> contacts = new ArrayList<>();

                    // A null or empty update still calls the callback, with an empty list.
                    if (!ListUtils.isEmpty(recentContacts)) {
                        for (RecentContact recentContact : recentContacts) {
                            RecentContactEntity entity = new RecentContactEntity();
                            entity.setContactId(recentContact.getContactId());
                            String content = recentContact.getContent();
                            // Custom messages of the hidden-content class type are listed with
                            // empty content so their text is not shown.
                            if (isCustomAttachmentOfType(recentContact)) {
                                content = "";
                            }

                            entity.setContent(content);
                            entity.setTime(recentContact.getTime());
                            entity.setUnReadCount(recentContact.getUnreadCount());
                            entity.setUuId(recentContact.getRecentMessageId());
                            contacts.add(entity);
                        }
                    }

                    if (null != callback) {
                        callback.onUpdate(contacts);
                    }
                }
            }, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * 判断最近联系人的消息是否为不显示内容的自定义消息类型
     */
    private boolean isCustomAttachmentOfType(RecentContact recentContact) {
        try {
            if (null != recentContact && recentContact.getAttachment() instanceof CustomAttachMent) {
                // Any exception while checking the type counts as not hidden.
                return ChatClassTypeUtils.isClassType(((CustomAttachMent) recentContact.getAttachment()).getCustomMessage(), ChatClassTypeUtils.getHiddenContentClassType());
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * 观察撤回消息
     */
    @Override
    public void observeRevokeMessage2() {
        try {
            // Registers only an observer that is already assigned. With none assigned, this does
            // nothing.
            if (revokeObserver == null) {

                return;
            }

            NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeObserver, true);
        } catch (Exception ignored) {
        }
    }

    private void reportAttachmentProgress(AttachmentProgress progress) {
        if (attachManager != null && progress != null) {
            // A zero total would make the BigDecimal divide throw, so no progress is reported
            // until the size is known.
            if (progress.getTotal() == 0) {
                return;
            }

            BigDecimal currentS = new BigDecimal(progress.getTransferred());
            BigDecimal totalS = new BigDecimal(progress.getTotal());
            try {
                // Rounds the ratio to two places before scaling, so progress moves in whole
                // percent steps. For example, 512 of 1024 gives 0.50 and reports "50", and 1 of 3
                // gives 0.33 and reports "33".
                double persent = currentS.divide(totalS, 2, RoundingMode.HALF_EVEN).doubleValue() * 100;
                attachManager.onProgress(String.valueOf((int) persent), progress.getUuid());
            } catch (Exception ex) {
                AppManager.getInstance().getLogger().logMessage(ex.getMessage());
            }
        }
    }

    private static void notifyReceipts(MsgReceiptCallback receiptCallback, List<MessageReceipt> receiptList) {
        if (receiptCallback != null) {
            // An empty or null receipt list is reported as null, not as an empty list.
            if (!ListUtils.isEmpty(receiptList)) {
                List<MsgReceiptRes> resList = new ArrayList<>(receiptList.size());
                for (MessageReceipt receipt : receiptList) {
                    MsgReceiptRes res = new MsgReceiptRes(receipt);
                    resList.add(res);
                }
                receiptCallback.onReceipts(resList);
            } else {
                receiptCallback.onReceipts(null);
            }
        }
    }

    private void reportSendStatus(IMMessage message) {
        if (attachManager == null) {
            return;
        }

        // Only success and fail are reported. Other statuses, such as sending, produce no call.
        if (message.getStatus() == MsgStatusEnum.success) {
            attachManager.onSuccess(message.getUuid());
        } else if (message.getStatus() == MsgStatusEnum.fail) {
            attachManager.onFailed(message.getUuid());
        }
    }

    /**
     * 将事件中的在线状态整理后回调
     */
    private static void notifyOnlineStatusList(OnlineStatusCallback statusCallback, List<Event> events) {
        List<OnlineStatusRes> resList = new ArrayList<>();
        // Only online-state events are kept. The callback gets an empty list when none match.
        for (Event event : events) {
            if (event.getEventType() == NimEventType.ONLINE_STATE.getValue()) {
                resList.add(new OnlineStatusRes(null, event.getPublisherAccount(), Integer.valueOf(event.getEventValue())));
            }
        }
        if (statusCallback != null) {
            statusCallback.onStatusList(resList);
        }
    }

    /**
     * 回调指定账号的在线状态变化
     */
    private static void notifyOnlineStatus(String account, OnlineStatusChangeCallback changeCallback, List<Event> events) {
        for (Event event : events) {
            // Only online-state events published by the given account are forwarded. Each match
            // produces its own callback.
            if (event.getPublisherAccount().equals(account) && event.getEventType() == NimEventType.ONLINE_STATE.getValue()
                    && changeCallback != null) {
                changeCallback.onStatusChanged(event.getPublisherAccount(), event.getEventValue());
            }
        }
    }

}
