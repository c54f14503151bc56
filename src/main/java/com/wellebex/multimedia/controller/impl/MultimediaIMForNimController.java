package com.wellebex.multimedia.controller.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.callback.ChatMessageCallback;
import com.wellebex.multimedia.callback.CompleteCallback;
import com.wellebex.multimedia.callback.CustomMessageCallback;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.callback.MessagesLoadCallback;
import com.wellebex.multimedia.callback.TeamMsgReceiptCallback;
import com.wellebex.multimedia.callback.VisibilityCallback;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.TeamMemberRes;
import com.wellebex.multimedia.entity.TeamMsgReceiptRes;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.handler.MultimediaIMOnlineStatusHandler;
import com.wellebex.multimedia.handler.MultimediaNIMMessageHandler;
import com.wellebex.multimedia.handler.MultimediaRevokeMessageHandler;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.voice2.MultimediaService;

import app.media.bridge.MediaBridge;

public class MultimediaIMForNimController implements MultimediaService {
    private static final int MESSAGE_LIMIT = 20;
    private ArrayList<CompleteCallback> listeners = new ArrayList<>();
    private Handler handler;
    private Observer<List<IMMessage>> messageObserver;
    private Observer<RevokeMsgNotification> revokeObserver;
    private Observer<StatusCode> statusObserver;
    private Runnable syncRunnable;
    private LoginSyncStatus syncStatus;
    private Context context;
    private MediaBridge attachManager;

    public MultimediaIMForNimController(ChatMessageCallback chatMessageCallback, VisibilityCallback visibilityCallback, CustomMessageCallback customMessageCallback) {
        this.syncStatus = LoginSyncStatus.NO_BEGIN;
        this.messageObserver = new MultimediaNIMMessageHandler(chatMessageCallback);
        this.statusObserver = new MultimediaIMOnlineStatusHandler(visibilityCallback);
        this.revokeObserver = new MultimediaRevokeMessageHandler(customMessageCallback);
    }

    /**
     * Acts only while a sync is in BEGIN_SYNC. It uses the timeout path, so listeners are told
     * sync is complete but the sync state is kept.
     */
    private void stopSyncIfBegun() {
        if (syncStatus == LoginSyncStatus.BEGIN_SYNC) {
            stopSync(true);
        }
    }

    /**
     * Does nothing when callback is null. A null or empty receipt list is reported as null, not as
     * an empty list, so receivers must handle null.
     */
    private static void notifyTeamReceipts(TeamMsgReceiptCallback callback, List receipts) {
        if (callback != null) {
            if (!ListUtils.isEmpty(receipts)) {
                List<TeamMsgReceiptRes> response = new ArrayList<>(receipts.size());
                Iterator iterator = receipts.iterator();

                while (iterator.hasNext()) {
                    TeamMessageReceipt receipt = (TeamMessageReceipt) iterator.next();
                    TeamMsgReceiptRes res = new TeamMsgReceiptRes(receipt);
                    response.add(res);
                }

                callback.onResult(response);
            } else {
                callback.onResult(null);
            }
        }

    }

    /**
     * Listeners are notified on every call. Sync state is reset only when timeout is false; the
     * timeout path leaves the state as it was.
     */
    private void stopSync(boolean timeout) {
        if (syncRunnable != null) {
            handler.removeCallbacks(syncRunnable);
        }

        Iterator<CompleteCallback> iterator = listeners.iterator();

        while (iterator.hasNext()) {
            CompleteCallback listener = iterator.next();
            listener.onComplete();
        }

        if (!timeout) {
            resetSyncState();
        }
    }

    /**
     * Sets the entity's content to the localized common-video text from the application resources,
     * so it does not depend on an activity context.
     */
    @NotNull
    public static MultimediaChatVideoEntity createVideoEntity(IMMessage message) {
        MultimediaChatVideoEntity videoEntity = new MultimediaChatVideoEntity();
        videoEntity.setImMessage(message);
        String notify = AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_common_video);
        videoEntity.setContent(notify);
        return videoEntity;
    }

    /**
     * An anchorTime of -1 means "no anchor". queryLocal picks the local message store over pulling
     * history from the server. Times are in the same milliseconds as IMMessage.getTime().
     */
    private void queryMessages(long baseTime, long anchorTime, int limit, String orderId, boolean queryLocal, MultimediaChatTypeEnum chatType, final boolean isRefresh, final MessagesLoadCallback callback) {
        final RequestCallback<List<IMMessage>> requestCallback = new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                convertMessages(messages, isRefresh, callback);
                if (isRefresh && !ListUtils.isEmpty(messages)) {
                    // Receipts are refreshed in batches of at most 25 messages
                    try {
                        if (messages.size() <= 25) {
                            refreshReceipts(messages.subList(0, messages.size()));
                        } else if (messages.size() <= 50) {
                            refreshReceipts(messages.subList(0, 25));
                            refreshReceipts(messages.subList(25, messages.size()));
                        } else if (messages.size() <= 75) {
                            refreshReceipts(messages.subList(0, 25));
                            refreshReceipts(messages.subList(25, 50));
                            refreshReceipts(messages.subList(50, messages.size()));
                        } else if (messages.size() <= 100) {
                            refreshReceipts(messages.subList(0, 25));
                            refreshReceipts(messages.subList(25, 50));
                            refreshReceipts(messages.subList(50, 75));
                            refreshReceipts(messages.subList(75, messages.size()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailed(int i) {
                if (callback != null) {
                    callback.onMessagesLoaded(false, null, false, 0L);
                }

            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onMessagesLoaded(false, null, false, 0L);
                }

            }
        };

        try {
            SessionTypeEnum sessionTypeEnums = SessionTypeEnum.P2P;
            if (MultimediaChatTypeEnum.TEAM == chatType) {
                sessionTypeEnums = SessionTypeEnum.Team;
            }

            if (queryLocal) {
                // The -1 sentinel is left untouched so the "no anchor" check below still sees it.
                // A real anchor is moved one millisecond earlier, so a message at exactly that
                // time is not returned again. For example, anchor 1000 queries older messages from
                // 999.
                if (anchorTime != -1L) {
                    anchorTime--;
                }

                // Without an anchor, the local query reads forward (QUERY_NEW) from just before
                // baseTime. This keeps a message stamped exactly at baseTime in the result.
                long startTime = baseTime - 1L;
                if (anchorTime == -1L) {
                    NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(orderId, sessionTypeEnums, startTime), QueryDirectionEnum.QUERY_NEW, limit, false).setCallback(requestCallback);
                } else {
                    NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage(orderId, sessionTypeEnums, anchorTime), QueryDirectionEnum.QUERY_OLD, limit, false).setCallback(requestCallback);
                }
            } else if (anchorTime == -1L) {
                NIMClient.getService(MsgService.class).pullMessageHistory(MessageBuilder.createEmptyMessage(orderId, sessionTypeEnums, baseTime), limit, false).setCallback(requestCallback);
            } else {
                NIMClient.getService(MsgService.class).pullMessageHistoryEx(MessageBuilder.createEmptyMessage(orderId, sessionTypeEnums, anchorTime), baseTime, limit, QueryDirectionEnum.QUERY_OLD, false).setCallback(requestCallback);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Default send keeps the message in history and enables push.
     */
    private void sendMessage(IMMessage message, IMUserInfoEntity userInfo, CustomMessageSendCallback messageCallback) {
        this.sendMessageWithResend(message, userInfo, true, messageCallback);
    }

    private void sendMessageWithResend(IMMessage message, IMUserInfoEntity userInfo, boolean isEnableHistory, CustomMessageSendCallback messageCallback) {
        this.sendMessageInternal(message, userInfo, isEnableHistory, messageCallback, true);
    }

    /**
     * Any exception while building or sending is logged and swallowed. In that case
     * messageCallback receives neither success nor failure.
     */
    private void sendMessageInternal(IMMessage message, IMUserInfoEntity userInfo, boolean isEnableHistory, CustomMessageSendCallback messageCallback, boolean enablePush) {
        try {
            Map<String, Object> extention = new HashMap<>();
            extention.put("classType", userInfo.getClassType());
            extention.put("orderId", userInfo.getOrderId());
            extention.put("prdCodes", userInfo.getPrdCodes());
            extention.put("dctPrdCode", userInfo.getDctPrdCode());
            // A non-empty patIdStr takes precedence over the numeric patId in the extension.
            Object patId = TextUtils.isEmpty(userInfo.getPatIdStr()) ? userInfo.getPatId() : userInfo.getPatIdStr();
            extention.put("patId", patId);
            // Team chats carry doctor fields. Every other chat type carries patient name, phone
            // and dcbId instead.
            if (MultimediaChatTypeEnum.TEAM == userInfo.getChatType()) {
                extention.put("docPhoto", userInfo.getDocPhoto());
                extention.put("docId", userInfo.getDocId());
                extention.put("docName", userInfo.getDocName());
                extention.put("roleType", userInfo.getRoleType());
                extention.put("isShowPat", userInfo.isShowPat());
            } else {
                extention.put("patName", userInfo.getPatName());
                extention.put("phone", userInfo.getPatPhone());
                extention.put("dcbId", userInfo.getDcbId());
            }

            // Only these three class types request message acknowledgement, which is what team
            // read receipts depend on.
            if (MessageClassType.TEAM_GROUP_CHAT.getClassType().equalsIgnoreCase(userInfo.getClassType()) || MessageClassType.TEAM_PRIVATE_CHAT.getClassType().equalsIgnoreCase(userInfo.getClassType()) || MessageClassType.MYP.getClassType().equalsIgnoreCase(userInfo.getClassType())) {
                message.setMsgAck();
            }

            // Mentions are added only for outgoing text that contains "@" and has a non-null
            // mention list. Each member becomes one ParamMap string, separated by commas with none
            // after the last. For example, two members give "[m1,m2]".
            if (message.getDirect() == MsgDirectionEnum.Out && message.getMsgType() == MsgTypeEnum.text && userInfo.getAt() != null && message.getContent().contains("@")) {
                String content = "[";
                Iterator<TeamMemberRes> iterator = userInfo.getAt().iterator();
                int i = 0;

                while (iterator.hasNext()) {
                    TeamMemberRes member = iterator.next();
                    ParamMap paramMap = new ParamMap();
                    paramMap.putParam("memberId", member.getMemberId());
                    paramMap.put("memberName", member.getMemberName());
                    content = content + paramMap.toString();
                    if (i != userInfo.getAt().size() - 1) {
                        content = content + ",";
                    }
                    i++;
                }

                content.substring(0, content.length() - 2);
                extention.put("at", content + "]");
            }

            message.setRemoteExtension(extention);
            CustomMessageConfig messageConfig = new CustomMessageConfig();
            messageConfig.enablePush = enablePush;
            message.setConfig(messageConfig);
            // Any push payload already on the message is extended rather than replaced.
            Map<String, Object> maps1 = message.getPushPayload();
            if (maps1 == null) {
                maps1 = new HashMap<>();
            }

            Map<String, Object> vivoMap = new HashMap<>();
            vivoMap.put("classification", 1);
            maps1.put("vivoField", vivoMap);
            maps1.put("classType", userInfo.getClassType());
            maps1.put("orderId", userInfo.getOrderId());
            // The push title is a fixed string and does not change with the message content.
            maps1.put("pushTitle", "您有一条新消息");
            message.setPushPayload(maps1);
            ChatClassTypeUtils.writeLog("发送消息：" + (MultimediaChatTypeEnum.TEAM == userInfo.getChatType() ? "群聊；" : "单聊；") + "; orderId = " + userInfo.getOrderId() + "; msgType = " + message.getMsgType().toString() + "; classType = " + userInfo.getClassType() + "; patId = " + userInfo.getPatId() + "; patIdStr = " + userInfo.getPatIdStr() + "; uuId = " + message.getUuid() + "; dcbId = " + userInfo.getDcbId() + "; fromAccount = " + message.getFromAccount() + "\n\n");
            // Incoming messages render on the left and outgoing ones on the right.
            MessageSourceType messageSourceType = message.getDirect() == MsgDirectionEnum.In ? MessageSourceType.LEFT : MessageSourceType.RIGHT;
            // SINGLE maps to 0; every other chat type, including TEAM, maps to 1.
            int chatType = MultimediaChatTypeEnum.SINGLE == userInfo.getChatType() ? 0 : 1;
            BaseCustomMessageEntity messageInfo;
            // Custom messages build their entity from the custom payload. A null patId is passed
            // as 0, which populateChatMsgEntity treats as "no patient id".
            if (message.getMsgType() == MsgTypeEnum.custom) {
                messageInfo = (BaseCustomMessageEntity) buildChatMsgEntity(message, userInfo.getClassType(), userInfo.getPatId() == null ? 0L : userInfo.getPatId().longValue(), userInfo.getPatIdStr(), userInfo.getPatName(), userInfo.getOrderId(), userInfo.getDcbId(), null, null, messageSourceType, chatType, ChatMsgStatusEnum.UNKNOWN, userInfo.getPrdCodes(), userInfo.getDctPrdCode()).getMessageInfo();
            } else {
                messageInfo = this.buildMessageEntity(message, userInfo, messageSourceType, chatType);
            }

            // The uuid is registered before sending, so it is in place before any send callback
            // can fire.
            if (attachManager != null) {
                attachManager.setContext(context);
                attachManager.register(message.getUuid());
            }

            // Stored in a final local so the callback can update the same entity's status. Both
            // callbacks need a non-null callback and a non-null entity. An exception is reported
            // with code -1 plus the throwable.
            final BaseCustomMessageEntity messageRef = messageInfo;
            NIMClient.getService(MsgService.class).sendMessage(message, isEnableHistory).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (messageCallback != null && messageRef != null) {
                        messageRef.setMsgStatus(ChatMsgStatusEnum.SUCCESS);
                        messageCallback.onSendSuccess(messageRef);
                    }

                }

                @Override
                public void onFailed(int code) {
                    if (messageCallback != null && messageRef != null) {
                        messageRef.setMsgStatus(ChatMsgStatusEnum.FAIL);
                        messageCallback.onSendFailed(messageRef, code, null);
                    }

                }

                @Override
                public void onException(Throwable throwable) {
                    if (messageCallback != null && messageRef != null) {
                        messageRef.setMsgStatus(ChatMsgStatusEnum.FAIL);
                        messageCallback.onSendFailed(messageRef, -1, throwable);
                    }

                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Copies message and session fields onto the entity. teamId always comes from the IM message's
     * session id, while sessionId is whatever the caller passes.
     */
    private void populateChatMsgEntity(IMMessage message, BaseCustomMessageEntity messageEntity, String classType, Integer deprecated, String orderId, long patId, String patIdStr, String patName, String dcbId, String revokeId, String sessionId, String pushTitle, MessageSourceType messageSourceType, int chatType, ChatMsgStatusEnum msgStatusEnum, String prdCode, String dctPrdCode) {
        messageEntity.setMsgId(message.getUuid());
        messageEntity.setRemoteRead(message.isRemoteRead());
        messageEntity.setClassType(classType);
        messageEntity.setOrderId(orderId);
        // A patId of 0 means absent, so the entity's patId is left unset.
        if (0L != patId) {
            messageEntity.setPatId(patId);
        }

        // An empty patIdStr falls back to the numeric id. For example, patId 42 with patIdStr ""
        // stores "42". With patId 0, patIdStr is copied as given, even when empty or null.
        if (TextUtils.isEmpty(patIdStr) && 0L != patId) {
            messageEntity.setPatIdStr(String.valueOf(patId));
        } else {
            messageEntity.setPatIdStr(patIdStr);
        }

        messageEntity.setPatName(patName);
        messageEntity.setDcbId(dcbId);
        messageEntity.setDeprecated(deprecated);
        messageEntity.setRevokeId(revokeId);
        messageEntity.setRemoteExtension(message.getRemoteExtension());
        messageEntity.setSessionId(sessionId);
        messageEntity.setTeamId(message.getSessionId());
        messageEntity.setPushTitle(pushTitle);
        messageEntity.setTime(message.getTime());
        messageEntity.setMessageSourceType(messageSourceType);
        messageEntity.setChatType(chatType);
        messageEntity.setMsgStatus(msgStatusEnum);
        messageEntity.setPrdCodes(prdCode);
        messageEntity.setDctPrdCode(dctPrdCode);
        messageEntity.setNeedMsgAck(message.needMsgAck());
        messageEntity.setHasSendAck(message.hasSendAck());
        messageEntity.setUnAckCount(message.getTeamMsgUnAckCount());
    }
}
