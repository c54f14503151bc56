package com.wellebex.multimedia.controller.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.callback.MessagesLoadCallback;
import com.wellebex.multimedia.callback.MsgReceiptCallback;
import com.wellebex.multimedia.callback.RecentContactsCallback;
import com.wellebex.multimedia.callback.RevokeMessageCallback;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.callback.VoidResultCallback;
import com.wellebex.multimedia.callback.StringCallback;
import com.wellebex.multimedia.callback.TeamMsgReceiptCallback;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.RecentContactEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.parser.attach.StickerAttachMent;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.event.model.NimEventType;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

import app.voice2.MultimediaService;

import app.media.bridge.MediaBridge;

import app.chatui.FileTransferCallback;

public class MultimediaIMForNimController implements MultimediaService {
    private static final int MESSAGE_LIMIT = 20;
    private Context context;
    private Handler handler;
    private MediaBridge attachManager;
    private Observer<List<IMMessage>> messageObserver;
    private Observer<StatusCode> statusObserver;
    private Observer<RevokeMsgNotification> revokeObserver;

    @Override
    public String sendFileMessage(File file, IMUserInfoEntity userInfoEntity) {
        // No callback is passed, so the send result is not reported.
        return sendFileMessageWithCallback(file, userInfoEntity, null);
    }

    @Override
    public String sendTextMessage(String text, IMUserInfoEntity userInfoEntity) {
        // No callback is passed, so the send result is not reported.
        return sendTextMessageWithCallback(text, userInfoEntity, null);
    }

    @Override
    public String sendEmojiMessage(String category, String emojiCode, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        // An emoji needs a category, a code and a target account. Without them, null is returned
        // and nothing is sent. Otherwise the new message's uuid is returned so the caller can
        // track it.
        if (TextUtils.isEmpty(category)
                || TextUtils.isEmpty(emojiCode)
                || userInfoEntity == null
                || TextUtils.isEmpty(userInfoEntity.getAccount())) {
            return null;
        }
        // The TEAM chat type sends to a team session, and every other chat type sends P2P.
        IMMessage message = MessageBuilder.createCustomMessage(userInfoEntity.getAccount(),
                userInfoEntity.getChatType() == MultimediaChatTypeEnum.TEAM ? SessionTypeEnum.Team : SessionTypeEnum.P2P,
                new StickerAttachMent(category, emojiCode));
        // The push text is the sender name, a full-width colon, then the localized emoji label.
        message.setPushContent(userInfoEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_emoji));
        sendMessageInternal(message, userInfoEntity, callback);
        return message.getUuid();
    }

    @Override
    public String sendVideoMessage(String path, long duration, int width, int height, String fileName, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        // Only the path and account are checked. Duration, size and file name go to the SDK
        // unvalidated.
        if (TextUtils.isEmpty(path)
                || userInfoEntity == null
                || TextUtils.isEmpty(userInfoEntity.getAccount())) {
            return null;
        }
        File file = new File(path);
        IMMessage message = MessageBuilder.createVideoMessage(userInfoEntity.getAccount(),
                userInfoEntity.getChatType() == MultimediaChatTypeEnum.TEAM ? SessionTypeEnum.Team : SessionTypeEnum.P2P,
                file,
                duration,
                width,
                height,
                fileName);
        // The push text follows the same sender name and full-width colon form as emoji messages,
        // using the video label.
        message.setPushContent(userInfoEntity.getSenderName() + "：" + AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_common_video));
        sendMessageInternal(message, userInfoEntity, callback);
        return message.getUuid();
    }

    @Override
    public void loadRecentContacts(RecentContactsCallback callback) {
        try {
            NIMClient.getService(MsgService.class).queryRecentContacts()
                    .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                        @Override
                        public void onResult(int code, List<RecentContact> recents, Throwable e) {
                            List<RecentContactEntity> contactEntityList = new ArrayList<>();
                            if (!ListUtils.isEmpty(recents)) {
                                for (RecentContact recent : recents) {

                                    //加入不显示的事件
                                    boolean flag = true;
                                    // Recent contacts can be hidden by event number. The
                                    // preference "unShowMsgEvent" holds a comma-separated list,
                                    // and a contact is dropped when its attachment JSON has an
                                    // integer "event" equal to one entry. For example, "3,7" hides
                                    // a contact whose event is 7. When the preference is empty or
                                    // the attachment is null, the contact is kept.
                                    if (!TextUtils.isEmpty(PreferenceUtils.getString("unShowMsgEvent"))) {
                                        String[] events = PreferenceUtils.getString("unShowMsgEvent").split(",");
                                        if (recent.getAttachment() != null && recent.getAttachment().toJson(false) != null) {
                                            try {
                                                ParamMap paramMap = new ParamMap(recent.getAttachment().toJson(false));
                                                Integer event = paramMap.getInt("event");
                                                if (events != null && events.length > 0) {
                                                    flag = true;
                                                    for (int i = 0; i < events.length; i++) {
                                                        if (event != null && !TextUtils.isEmpty(events[i]) && event.toString().equals(events[i])) {
                                                            flag = false;
                                                        }
                                                    }
                                                }
                                            } catch (JSONException error) {
                                                // A JSONException ends the callback here, so
                                                // onRecentContacts is not called for this result.
                                                throw new RuntimeException(error);
                                            }
                                        }
                                    }

                                    if (flag) {
                                        RecentContactEntity contactEntity = new RecentContactEntity();
                                        String classType = ChatClassTypeUtils.getExtensionValue(recent.getExtension(), "classType");

                                        System.out.println("im-classType" + classType);
                                        System.out.println("im-unReadCount联系人" + recent.getUnreadCount());
                                        contactEntity.setUnReadCount(recent.getUnreadCount());
                                        contactEntity.setContactId(recent.getContactId());
                                        // When isCustomAttachmentOfType matches, the content is
                                        // left empty instead of using the SDK's summary text.
                                        contactEntity.setContent(isCustomAttachmentOfType(recent) ? "" : recent.getContent());
                                        contactEntity.setTime(recent.getTime());
                                        contactEntity.setUuId(recent.getRecentMessageId());

                                        // P2P maps to chat type 0 and Team to 1. Any other session
                                        // type leaves chat type unset on the entity.
                                        if (recent.getSessionType() == SessionTypeEnum.P2P) {
                                            contactEntity.setChatType(0);
                                        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                                            contactEntity.setChatType(1);
                                        }
                                        contactEntityList.add(contactEntity);
                                    }
                                }
                            }
                            if (callback != null) {
                                callback.onRecentContacts(contactEntityList);
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    public void observeOnlineStatus2() {
        try {
            // The field must be assigned before this call. While it is null, nothing is
            // registered.
            if (statusObserver == null) {
                return;
            }
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        } catch (Exception e) {

        }
    }

    @Override
    public void observeTeamMessageReceipt2(boolean register, TeamMsgReceiptCallback callback) {
        try {
            // register true adds the observer and false removes it. Each call passes a new lambda.
            NIMClient.getService(MsgServiceObserve.class).observeTeamMessageReceipt(teamMessageReceipts ->
                    notifyTeamReceipts(callback, teamMessageReceipts)
                    , register);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void observeLoginSyncStatus() {
        try {
            // This local observer shadows the statusObserver field. Each call registers another
            // observer.
            Observer<LoginSyncStatus> statusObserver = new Observer<LoginSyncStatus>() {

                private static final long serialVersionUID = 400913906089145659L;

                @Override
                public void onEvent(LoginSyncStatus status) {
                    // Only SYNC_COMPLETED matters. Message observing starts first, and observers
                    // are then refreshed with false.
                    if (status == LoginSyncStatus.SYNC_COMPLETED) {
                        observeMessages();
                        refreshObservers(false);
                    }
                }
            };
            NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(statusObserver, true);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void subscribeOnlineState(long typingTimeoutMills, List<String> accounts, VoidResultCallback resultCallback) {
        try {
            EventSubscribeRequest request = new EventSubscribeRequest();
            // Asking for the current value means the present state is delivered right away, not
            // only later changes. typingTimeoutMills is used as the subscription expiry.
            request.setEventType(NimEventType.ONLINE_STATE.getValue());
            request.setSyncCurrentValue(true);
            request.setExpiry(typingTimeoutMills);
            request.setPublishers(accounts);

            EventSubscribeService service = NIMClient.getService(EventSubscribeService.class);
            service.subscribeEvent(request).setCallback(new RequestCallbackWrapper<List<String>>() {
                @Override
                public void onResult(int code, List<String> result, Throwable exception) {
                    if (resultCallback != null) {
                        // Only code 200 counts as success. Every other code, including one
                        // reported with an exception, is a failure.
                        if (code == 200) {
                            resultCallback.onSuccess();
                        } else {
                            resultCallback.onFail();
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void sendFiles(File[] files, FileTransferCallback callback) {
        // files must not be null. Each file is uploaded separately, in array order, and all of
        // them share one callback.
        for (File file : files) {
            uploadFile(file, callback);
        }

    }

    @Override
    public void observeAttachmentProgress2() {
        try {
            NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(progress -> reportAttachmentProgress(progress), true);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void queryMessages(long beginTime, long endTime, int limitCount, String targetId, boolean isServer, MultimediaChatTypeEnum chatType, boolean isReverse, MessagesLoadCallback callback) {
        doQueryMessages(beginTime, endTime, limitCount, targetId, isServer, chatType, isReverse, callback);
    }

    @Override
    public void loadMessages(long loadMessageTime, int loadMoreLastIndex, String account, boolean isForNew, MultimediaChatTypeEnum chatType, boolean isUp, MessagesLoadCallback callback) {
        // The paging arguments map onto doQueryMessages positionally. loadMessageTime becomes
        // beginTime, endTime is fixed at -1, loadMoreLastIndex becomes limitCount, isForNew
        // becomes isServer and isUp becomes isReverse.
        doQueryMessages(loadMessageTime, -1L, loadMoreLastIndex, account, isForNew, chatType, isUp, callback);
    }

    @Override
    public void resendMessage(String uuid, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback) {
        try {
            List<String> uuidList = new ArrayList<>();
            uuidList.add(uuid);

            // This blocking lookup by uuid uses only the first match. If the uuid is not found,
            // nothing is resent and the callback is never called.
            List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
            if (!ListUtils.isEmpty(imMessages)) {
                IMMessage imMessage = imMessages.get(0);
                MessageSourceType sourceType = imMessage.getDirect() == MsgDirectionEnum.In ? MessageSourceType.LEFT : MessageSourceType.RIGHT;
                int groupType = userInfoEntity.getChatType() == MultimediaChatTypeEnum.SINGLE ? 0 : 1;

                // Custom messages are rebuilt through buildChatMsgEntity with the entity's patient
                // and order fields, and a null patId becomes 0. Other types go through
                // buildMessageEntity. The result may be null, and then neither send callback
                // fires.
                final BaseCustomMessageEntity messageEntity = imMessage.getMsgType() == MsgTypeEnum.custom ? (BaseCustomMessageEntity) buildChatMsgEntity(
                        imMessage,
                        userInfoEntity.getClassType(),
                        userInfoEntity.getPatId() == null ? 0L : userInfoEntity.getPatId().longValue(),
                        userInfoEntity.getPatIdStr(),
                        userInfoEntity.getPatName(),
                        userInfoEntity.getOrderId(),
                        userInfoEntity.getDcbId(),
                        null,
                        null,
                        sourceType,
                        groupType,
                        ChatMsgStatusEnum.UNKNOWN,
                        userInfoEntity.getPrdCodes(),
                        userInfoEntity.getDctPrdCode()
                ).getMessageInfo() : buildMessageEntity(imMessage, userInfoEntity, sourceType, groupType);
                // The class type is compared case-insensitively. Only team group chats ask for a
                // team read acknowledgement before sending.
                if (MessageClassType.TEAM_GROUP_CHAT.getClassType().equalsIgnoreCase(userInfoEntity.getClassType())) {
                    imMessage.setMsgAck();
                }
                // The uuid is registered with the bridge before sendMessage, so the bridge knows
                // the message before any send result arrives.
                if (attachManager != null) {
                    attachManager.setContext(context);
                    attachManager.registerMessage(imMessage.getUuid());
                }
                // The second argument true resends the existing message. It keeps its uuid, and no
                // new message is built.
                NIMClient.getService(MsgService.class).sendMessage(imMessage, true).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        if (callback != null && messageEntity != null) {
                            messageEntity.setMsgStatus(ChatMsgStatusEnum.SUCCESS);
                            callback.onSendSuccess(messageEntity);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null && messageEntity != null) {
                            messageEntity.setMsgStatus(ChatMsgStatusEnum.FAIL);
                            callback.onSendFailed(messageEntity, code, null);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null && messageEntity != null) {
                            messageEntity.setMsgStatus(ChatMsgStatusEnum.FAIL);
                            // Exceptions are reported as a failure with code -1 and the throwable,
                            // so callers can tell them apart from server codes.
                            callback.onSendFailed(messageEntity, -1, exception);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void logout2() {
        try {
            // Errors from logout are ignored, and the call returns normally.
            NIMClient.getService(AuthService.class).logout();
        } catch (Exception e) {

        }
    }

    @Override
    public void setPushNoDisturbConfig2(boolean switchEnable, String startTime, String endTime, StringCallback callback) {
        try {
            NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(switchEnable, startTime, endTime).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    if (callback != null) {
                        // The SDK returns no value on success, so an empty string is passed.
                        callback.onSuccess("");
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (callback != null) {
                        callback.onFailed(code);
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    if (callback != null) {
                        callback.onException(exception);
                    }
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void sendReceipt(String contactId, String uuid) {
        try {
            List<String> uuidList = new ArrayList<>();
            uuidList.add(uuid);
            // A receipt is sent only when the uuid resolves to a stored message. If it does not,
            // the call does nothing.
            List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
            if (!ListUtils.isEmpty(imMessages)) {
                IMMessage imMessage = imMessages.get(0);
                NIMClient.getService(MsgService.class).sendMessageReceipt(contactId, imMessage);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void observeMessageReceipt2(boolean register, MsgReceiptCallback callback) {
        try {
            NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceipts ->
                    notifyReceipts(callback, messageReceipts)
                    , register);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTeamMuted(String tid) {
        Team team = null;
        try {
            team = NIMClient.getService(TeamService.class).queryTeamBlock(tid);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
        // A team counts as muted only when its notify type is Mute. A failed or empty lookup gives
        // false.
        return team != null && team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute;
    }


    @Override
    public boolean isNeedLogin() {
        StatusCode currentCode;
        try {
            currentCode = NIMClient.getStatus();
            // Login is needed when the SDK won't auto-login, is UNLOGIN, or asks for re-login. If
            // reading the status fails, false is returned.
            return currentCode.wontAutoLogin() || currentCode == StatusCode.UNLOGIN || currentCode.shouldReLogin();
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void revokeMessage2(String messageId, RevokeMessageCallback callback) {
        try {
            List<String> uuidList = new ArrayList<>();
            uuidList.add(messageId);
            List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
            // When the message is unknown, this returns silently and the callback is not called.
            // Unlike the other callbacks here, this one is used without a null check, so it must
            // not be null.
            if (ListUtils.isEmpty(imMessages)) {
                return;
            }
            NIMClient.getService(MsgService.class).revokeMessage(imMessages.get(0)).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code) {
                    callback.onFail(code);
                }

                @Override
                public void onException(Throwable exception) {
                    callback.onException(exception);
                }
            });
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

}
