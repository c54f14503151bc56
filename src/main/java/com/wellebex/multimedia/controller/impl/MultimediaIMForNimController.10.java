package com.wellebex.multimedia.controller.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.callback.OnlineStatusCallback;
import com.wellebex.multimedia.callback.OperationCallback;
import com.wellebex.multimedia.callback.StringResultCallback;
import com.wellebex.multimedia.callback.TransferProgressCallback;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.voice2.MultimediaService;
import app.media.bridge.MediaBridge;

/**
 * 多媒体IM模块的NIM实现类。
 */
public class MultimediaIMForNimController implements MultimediaService {
    private Context context;
    private static final int MESSAGE_LIMIT = 20;
    private Handler handler;
    private MediaBridge attachManager;
    private Observer<List<IMMessage>> messageObserver;
    private Observer<StatusCode> statusObserver;

    @Override
    public void login(String account, final String token, final OperationCallback callback) {
        try {

            LoginInfo info = new LoginInfo(account, token);
            RequestCallback<LoginInfo> loginCallback = new RequestCallbackWrapper<LoginInfo>() {


                @Override
                public void onResult(int code, LoginInfo loginInfo, Throwable exception) {
                    AppManager.getInstance().getLogger().info("IM登录回调code = " + code);
                    if (null != callback) {//回调登录结果
                        // Only code 200 counts as success. The message text is taken from the
                        // exception and is null when there is none.
                        callback.onResult(code == 200,
                                exception != null ? exception.getMessage() : null);
                    }

                }
            };
            // Login completes asynchronously. The catch below only covers failures thrown while
            // starting it, not a failed login.
            AbortableFuture<LoginInfo> loginFuture = NIMClient.getService(AuthService.class).login(info);
            loginFuture.setCallback(loginCallback);
        } catch (Exception e) {
            if (null != callback) {
                callback.onResult(false, e.getMessage());
            }
        }

    }


    @Override
    public String sendTextMessage(String msgType, final IMUserInfoEntity entity, CustomMessageSendCallback callback) {
        // msgType is the message text here. If it is empty, or the entity or its account is
        // missing, nothing is sent, the callback is never called and null is returned.
        if (!TextUtils.isEmpty(msgType) && entity != null && !TextUtils.isEmpty(entity.getAccount())) {
            SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
            if (MultimediaChatTypeEnum.TEAM == entity.getChatType()) {
                sessionTypeEnum = SessionTypeEnum.Team;
            }
            IMMessage textMessage = MessageBuilder.createTextMessage(entity.getAccount(), sessionTypeEnum, msgType); // 创建文本消息
            // Push text is "sender：content", e.g. "Li：hello".
            textMessage.setPushContent(entity.getSenderName() + "：" + msgType);
            MultimediaIMForNimController.this.sendIMMessage(textMessage, entity, callback);
            // The uuid is returned at once. The send outcome arrives later through the callback.
            return textMessage.getUuid();
        }
        return null;
    }

    @Override
    public void sendTeamReceipt(String msgType) {
        try {
            List<String> msgList = new ArrayList<>();
            msgList.add(msgType);
            // msgType is used as a message uuid here. The query is the blocking variant, so it
            // runs on the calling thread.
            List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(msgList);
            if (!ListUtils.isEmpty(msgs)) {
                // Only the first match gets a receipt. An unknown uuid sends nothing.
                NIMSDK.getTeamService().sendTeamMessageReceipt(msgs.get(0));
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public String sendImageMessage(File msgType, final IMUserInfoEntity entity, final CustomMessageSendCallback callback) {
        if (msgType != null && msgType.exists() && entity != null && !TextUtils.isEmpty(entity.getAccount())) {
            SessionTypeEnum sessionTypeEnum = SessionTypeEnum.P2P;
            if (MultimediaChatTypeEnum.TEAM == entity.getChatType()) {
                sessionTypeEnum = SessionTypeEnum.Team;
            }
            IMMessage imageMessage = MessageBuilder.createImageMessage(entity.getAccount(), sessionTypeEnum, msgType); // 创建图片消息
            imageMessage.setPushContent(entity.getSenderName() + "："
                    + (AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image)));
            MultimediaIMForNimController.this.sendIMMessage(imageMessage, entity, callback);
            return imageMessage.getUuid();
        }
        return null;
    }


    @Override
    public void observeMessageStatus() {
        try {
            Observer<IMMessage> incomingMessageObserver =
                    message -> {
                        reportSendStatus(message);
                    };
            // Each call registers a new observer instance.
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(incomingMessageObserver, true);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public String sendEmoji(String emotion, String accid, IMUserInfoEntity entity) {
        // Same as sendEmojiMessage with no send callback.
        return sendEmojiMessage(emotion, accid, entity, null);
    }

    @Override
    public void observeOnlineStatus(final boolean register, final OnlineStatusCallback callback) {
        try {
            Observer<List<Event>> onlineStatusObserver = list -> notifyOnlineStatuses(callback, list);
            NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(onlineStatusObserver, register);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }

    }

    @Override
    public void queryMessagesWithoutCallback(long anchorTime, long lastTime, int loadCount, String account, boolean containAnchorMessage, MultimediaChatTypeEnum chatTypeEnum,
                                             boolean queryTime) {
        // Runs the query with no result callback.
        queryMessages(anchorTime, lastTime, loadCount, account, containAnchorMessage, chatTypeEnum, queryTime, null);
    }

    @Override
    public void saveTipMessage(String tip, boolean needSendMsg, Long time, String creator, Long uniqueCode, String serialNumber, String digest, String clinicCode, String doctorCode, String deptCode,
                               String deptName, boolean flag, MultimediaChatTypeEnum typeEnum, String operatorId, String operator) {
        try {
            // SINGLE maps to P2P, and every other value maps to Team, null included. The send
            // methods map the other way round (only TEAM gives Team), so a null chat type gives
            // different sessions in the two paths.
            IMMessage message = MessageBuilder.createTipMessage(tip, MultimediaChatTypeEnum.SINGLE == typeEnum ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
            Map<String, Object> extension = new HashMap<>();
            // Falls back to uniqueCode when serialNumber is empty, so the value may be a Long or a
            // String.
            extension.put("patId", TextUtils.isEmpty(serialNumber) ? uniqueCode : serialNumber);
            extension.put("patName", digest);
            extension.put("phone", clinicCode);
            extension.put("classType", doctorCode);
            extension.put("orderId", deptCode);
            extension.put("dcbId", deptName);
            extension.put("reokeId", creator);
            extension.put("prdCodes", operatorId);
            extension.put("dctPrdCode", operator);
            message.setRemoteExtension(extension);
            CustomMessageConfig config = new CustomMessageConfig();
            // With needSendMsg false the saved tip does not raise the unread count.
            config.enableUnreadCount = needSendMsg;
            message.setConfig(config);
            // The tip is only stored locally and never sent, so its status is set to success
            // directly.
            message.setStatus(MsgStatusEnum.success);
            // flag true stores the tip as outgoing, false as incoming.
            if (flag) {
                message.setDirect(MsgDirectionEnum.Out);
            } else {
                message.setDirect(MsgDirectionEnum.In);
            }
            // Without a time the tip is saved with the current time. Otherwise the given time is
            // used, which places it at that point in the history.
            if (time == null) {
                NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
            } else {
                NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, time);
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }
    }

    @Override
    public void loadMessagesWithoutCallback(long anchorTime, int loadCount, String account, boolean containAnchorMessage, MultimediaChatTypeEnum chatTypeEnum, boolean queryTime) {
        loadMessages(anchorTime, loadCount, account, containAnchorMessage, chatTypeEnum, queryTime, null);
    }

    @Override
    public void observeAccountStatus(final String accid, final boolean register, final TransferProgressCallback callback) {
        try {
            Observer<List<Event>> onlineStatusObserver = list -> notifyAccountStatus(accid, callback, list);
            NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(onlineStatusObserver, register);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
            e.printStackTrace();
        }

    }

    @Override
    public void unobserveMessages() {
        try {
            // Nothing has been registered, so there is nothing to remove.
            if (messageObserver == null) {

                return;
            }
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        } catch (Exception e) {

        }
    }


    @Override
    public void init(MediaBridge attachManager) {
        this.attachManager = attachManager;
        // attachManager is stored before the observers start, so their callbacks can use it.
        observeMessageStatus();
        observeAttachmentProgress2();
    }

    @Override
    public void clearUnreadCount(String uuid) {
        try {
            // The session type is always P2P, so team sessions are not cleared through this
            // method.
            NIMClient.getService(MsgService.class).clearUnreadCount(uuid, SessionTypeEnum.P2P);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }

    }

    @Override
    public String sendLocationWithoutCallback(double lat, double lng, String address, IMUserInfoEntity entity) {
        return this.sendLocationMessage(lat, lng, address, entity, null);
    }

    @Override
    public void voiceToText(MultimediaChatAudioEntity audioEntity, final StringResultCallback stringResultCallback) {
        if (audioEntity != null) {
            try {
                String path = audioEntity.getPath();
                String url = audioEntity.getUri();
                // The entity's own path and url are used only when both are set and the url starts
                // with "http". Otherwise the stored message is looked up by msgId and its audio
                // attachment supplies them.
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    List<String> mesaageIds = new ArrayList<>();
                    mesaageIds.add(audioEntity.getMsgId());
                    List<IMMessage> msgs =
                            NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(mesaageIds);
                    // When no stored message matches, or it is not audio, the entity's original
                    // values are passed on unchanged.
                    if (!ListUtils.isEmpty(msgs) && msgs.get(0).getMsgType() == MsgTypeEnum.audio) {
                        // A failed attachment is downloaded again, and the caller gets an
                        // exception instead of a transcription. The caller has to call again once
                        // the download finishes.
                        if (msgs.get(0).getAttachStatus() == AttachStatusEnum.fail) {
                            NIMClient.getService(MsgService.class).downloadAttachment(msgs.get(0), true);
                            if (stringResultCallback != null) {
                                stringResultCallback.onException(new Throwable("the path is null"));
                            }
                            return;
                        }
                        AudioAttachment audioAttachment = (AudioAttachment) msgs.get(0).getAttachment();
                        path = audioAttachment.getPath();
                        url = audioAttachment.getUrl();
                        // This only requests the download. The transcription below still runs with
                        // the path and url read here.
                        if (TextUtils.isEmpty(path)) {
                            NIMClient.getService(MsgService.class).downloadAttachment(msgs.get(0), true);
                        }
                    }
                }
                // By this point url and path come either from the entity or from the stored audio
                // attachment. Path may still be empty here if its download was only just requested
                // above.
                AbortableFuture<String> callBack = NIMClient.getService(MsgService.class).transVoiceToTextEnableForce(url, path, audioEntity.getDuration(), "nim_default_im", false);//语音转文字
                callBack.setCallback(new RequestCallback<String>() {
                    @Override
                    public void onException(Throwable throwable) {
                        if (stringResultCallback != null) {
                            stringResultCallback.onException(throwable);
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        if (stringResultCallback != null) {
                            stringResultCallback.onFailed(i);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (stringResultCallback != null) {
                            stringResultCallback.onSuccess(s);
                        }
                    }
                });

            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
    }

    @Override
    public void saveTipMessageWithoutCallback(String tip, boolean needSendMsg, Long time, String creator, Long uniqueCode, String serialNumber, String digest, String clinicCode,
                                              String doctorCode, String deptCode, String deptName, boolean flag, MultimediaChatTypeEnum typeEnum) {
        // operatorId and operator are stored as null in the tip's extension.
        saveTipMessage(tip, needSendMsg, time, creator, uniqueCode, serialNumber, digest, clinicCode, doctorCode, deptCode, deptName, flag, typeEnum, null, null);
    }


}
