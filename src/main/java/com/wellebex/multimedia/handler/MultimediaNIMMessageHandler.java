/*
 * Takes batches of IM messages, turns each P2P or team message into a chat entity for its type and
 * passes it to the matching ChatMessageCallback method. For each message it first runs the
 * custom-history deletion. It then loads the message's metadata into instance fields: call
 * messages take it from the attachment's extend JSON, all others from the remote extension, and
 * every message also gets direction, chat type, status, sender and push content. fillMessageEntity
 * and the custom branch copy those fields onto the entity, so the metadata must be loaded before
 * the type switch runs. A batch is dropped whole when MessageCache reports its uuid list as the
 * same one.
 */
package com.wellebex.multimedia.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.cache.MessageCache;
import com.wellebex.multimedia.callback.ChatMessageCallback;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.controller.impl.MultimediaIMForNimController;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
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
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.multimedia.parser.attach.StickerAttachMent;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息处理
 *
 */
public class MultimediaNIMMessageHandler implements Observer<List<IMMessage>> {

    private static final long serialVersionUID = -5874309098517852087L;

    /**
     * Receives every converted message; when null, onEvent returns before the batch uuids are even
     * recorded.
     */
    private ChatMessageCallback observered;

    /**
     * This field and the ones below it, down to dctPrdCode, hold the metadata of the message being
     * converted. onEvent overwrites them per message, fillMessageEntity and the custom branch read
     * them, and they keep their values between messages and between batches.
     */
    private String classType;

    /**
     * Set to "0" by applyRemoteExtension when the map or its orderId key is absent.
     */
    private String orderId;

    /**
     * 0 stands for no id: fillMessageEntity then leaves the entity's patId unset and does not
     * derive patIdStr from it.
     */
    private long patId;

    private String patName;

    /**
     * Text form of the patId extension value; null for call messages, so there the numeric patId
     * decides the entity's patIdStr.
     */
    private String patIdStr;

    private String dcbId;

    /**
     * Null when the deprecated key is missing, empty or not an integer, and for every call
     * message.
     */
    private Integer deprecated;

    /**
     * Read from the extension key "reokeId"; null for call messages.
     */
    private String revokeId;

    /**
     * LEFT for incoming messages, RIGHT for outgoing ones; tip entities end up CENTER but keep
     * this value as their real source type.
     */
    private MessageSourceType messageSourceType;

    /**
     * Holds the sender account from getFromAccount, while the entities' teamId receives the
     * message's session id.
     */
    private String sessionId;

    /**
     * 0 for P2P, 1 for team, the only two session types onEvent converts.
     */
    private int chatType;

    /**
     * success, fail and sending map one to one; every other SDK status, read included, becomes
     * OTHER.
     */
    private ChatMsgStatusEnum msgStatus;

    private String pushTitle;

    private String prdCodes;

    private String dctPrdCode;

    public MultimediaNIMMessageHandler(ChatMessageCallback observered) {
        this.observered = observered;
    }

    /**
     * 按classType检查自定义消息，符合时删除其本地聊天记录
     * @param message
     * @return 是否已删除
     */
    private boolean deleteCustomMessageHistory(IMMessage message) {
        // Null messages and non-custom attachments give false. Any exception from the class-type
        // check or the delete is logged and also gives false.
        try {
            if(message != null) {
                if (message.getAttachment() instanceof CustomAttachMent) {
                    if(!ChatClassTypeUtils.matchesClassType(((CustomAttachMent) message.getAttachment()).getCustomMessage(), ChatClassTypeUtils.getCurrentClassType())) {
                        return false;
                    }
                    // Removes only the local history of this message; onEvent ignores the result
                    // and still converts and dispatches the message afterwards.
                    NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    return true;
                }
            }
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
        return false;
    }

    /**
     * Reads caller details from the JSON extend message of a call attachment. Only classType,
     * patName, dcbId, patId, orderId, prdCodes and dctPrdCode are replaced. patIdStr, revokeId and
     * deprecated are cleared, so an earlier message's values do not carry over. An empty extend
     * message leaves the other fields unchanged.
     */
    private void applyAVChatExtension(MsgAttachment attachment) {
        // Cleared before the attachment type check, so all three are null for every call message,
        // and fillMessageEntity derives patIdStr from the numeric patId alone.
        this.patIdStr = null;
        this.revokeId = null;
        this.deprecated = null;
        if(attachment != null && attachment instanceof AVChatAttachment) {
            String content = ((AVChatAttachment)attachment).getExtendMessage();
            if (!TextUtils.isEmpty(content)) {
                // The caller name from the JSON becomes patName, and patId takes the entity's
                // value directly, with no string parsing.
                IMUserInfoEntity userInfoEntity = JSON.parseObject(content, IMUserInfoEntity.class);
                this.classType = userInfoEntity.getClassType();
                this.patName = userInfoEntity.getCallerName();
                this.dcbId = userInfoEntity.getDcbId();
                this.patId = userInfoEntity.getPatId();
                this.orderId = userInfoEntity.getOrderId();
                this.prdCodes = userInfoEntity.getPrdCodes();
                this.dctPrdCode = userInfoEntity.getDctPrdCode();
            }
        }
    }

    /**
     * Loads the per-message fields from a message's remote extension map. Every field is
     * reassigned, so a key missing from this message does not keep the previous message's value:
     * strings get whatever ChatClassTypeUtils.getValue returns, patId falls back to 0 and orderId
     * to "0".
     */
    private void applyRemoteExtension(Map<String, Object> extension) {
        this.classType = ChatClassTypeUtils.getValue(extension, "classType");
        this.patName = ChatClassTypeUtils.getValue(extension, "patName");
        this.dcbId = ChatClassTypeUtils.getValue(extension, "dcbId");
        this.revokeId = ChatClassTypeUtils.getValue(extension, "reokeId");

        // patIdStr keeps the text as read; the numeric patId below is parsed separately from the
        // raw map value.
        String patIdStr = ChatClassTypeUtils.getValue(extension, "patId");
        this.patIdStr = patIdStr;

        try {
            // Example: a value of 42 or "42" gives 42. A value of 42.0 becomes "42.0", fails
            // Long.parseLong, and the catch sets 0. A null map or a missing key gives 0 without
            // any parsing.
            this.patId = extension == null || extension.get("patId") == null ? 0 : Long.parseLong(String.valueOf(extension.get("patId")));
        } catch (Exception ignore) {
            this.patId = 0;
        }

        try {
            // String.valueOf takes any value type, so a numeric orderId 1001 becomes "1001"; a
            // null map or a missing key gives "0".
            this.orderId = extension == null || extension.get("orderId") == null ? "0" : String.valueOf(extension.get("orderId"));
        } catch (Exception ignore) {
            this.orderId = "0";
        }

        // Example: "2" gives 2, an empty or missing value gives null, and "yes" fails parseInt and
        // also gives null.
        String deprecatedStr = ChatClassTypeUtils.getValue(extension, "deprecated");
        if (!StringUtils2.isEmpty(deprecatedStr)) {
            try {
                this.deprecated = Integer.parseInt(deprecatedStr);
            } catch (Exception e) {
                deprecated = null;
            }
        } else {
            deprecated = null;
        }

        this.prdCodes = ChatClassTypeUtils.getValue(extension, "prdCodes");
        this.dctPrdCode = ChatClassTypeUtils.getValue(extension, "dctPrdCode");

    }

    /**
     * Copies the message's own uuid, time, push, config and ack data, plus the per-message fields,
     * onto an entity. It must run after onEvent has loaded those fields and before the entity
     * reaches the callback.
     */
    private void fillMessageEntity(IMMessage message, BaseCustomMessageEntity baseCustomMessageEntity) {
        baseCustomMessageEntity.setMsgId(message.getUuid());
        baseCustomMessageEntity.setClassType(this.classType);
        baseCustomMessageEntity.setOrderId(this.orderId);
        // Set only when non-zero, so a message without an id leaves the entity's own patId as it
        // was.
        if (0 != this.patId) {
            baseCustomMessageEntity.setPatId(this.patId);
        }
        // patIdStr prefers the extension text and otherwise uses a non-zero patId as text.
        // Example: empty patIdStr and patId 305 give "305"; patIdStr "P-9" gives "P-9"; an empty
        // patIdStr with patId 0 is passed through as it is.
        if (TextUtils.isEmpty(this.patIdStr)) {
            if (0 != this.patId) {
                baseCustomMessageEntity.setPatIdStr(String.valueOf(this.patId));
            } else {
                baseCustomMessageEntity.setPatIdStr(this.patIdStr);
            }
        } else {
            baseCustomMessageEntity.setPatIdStr(this.patIdStr);
        }
        baseCustomMessageEntity.setPatName(this.patName);
        baseCustomMessageEntity.setDcbId(this.dcbId);
        baseCustomMessageEntity.setDeprecated(this.deprecated);
        baseCustomMessageEntity.setRevokeId(this.revokeId);
        baseCustomMessageEntity.setRemoteExtension(message.getRemoteExtension());
        baseCustomMessageEntity.setSessionId(this.sessionId);
        baseCustomMessageEntity.setTeamId(message.getSessionId());
        baseCustomMessageEntity.setPushTitle(this.pushTitle);
        baseCustomMessageEntity.setTime(message.getTime());
        baseCustomMessageEntity.setMessageSourceType(this.messageSourceType);
        baseCustomMessageEntity.setShowNotification(message.getConfig().enablePush);
        baseCustomMessageEntity.setChatType(this.chatType);
        baseCustomMessageEntity.setMsgStatus(this.msgStatus);
        baseCustomMessageEntity.setPrdCodes(this.prdCodes);
        baseCustomMessageEntity.setDctPrdCode(this.dctPrdCode);
        // The ack fields are set only on entities built through this method; the custom branch in
        // onEvent fills its message directly and skips them.
        baseCustomMessageEntity.setNeedMsgAck(message.needMsgAck());
        baseCustomMessageEntity.setHasSendAck(message.hasSendAck());
        baseCustomMessageEntity.setUnAckCount(message.getTeamMsgUnAckCount());
    }

    @Override
    public void onEvent(List<IMMessage> imMessageList) {
        // A null or empty list, or a missing callback, ends the call before the uuid cache is
        // touched.
        if (!ListUtils.isEmpty(imMessageList) && observered != null) {
            List<String> uuids = new ArrayList<String>();
            for (IMMessage message : imMessageList) {
                uuids.add(message.getUuid());
            }
            // The batch is checked by its uuids in list order. When isSameUrls matches, nothing in
            // the batch is processed; otherwise the list is stored with setUrls before the first
            // message is handled.
            if (MessageCache.getInstance().isSameUrls(uuids)) {
                return;

            }
            MessageCache.getInstance().setUrls(uuids);
            for (IMMessage message : imMessageList) {
                // Runs for every message in the batch, before the session filter, and its result
                // is not used, so a custom message whose history was deleted is still converted
                // below.
                deleteCustomMessageHistory(message);
                // Only P2P and team messages with a type are converted; other messages skip
                // conversion, though the deletion above has already run for them.
                if (message != null && (message.getSessionType() == SessionTypeEnum.P2P|| message.getSessionType() == SessionTypeEnum.Team) && message.getMsgType() != null) {

                    // The metadata is loaded before the type switch because the switch reads these
                    // fields. Call messages take it from the attachment's extend JSON; all other
                    // messages take it from the remote extension.
                    if (message.getMsgType() == MsgTypeEnum.avchat) {
                        applyAVChatExtension(message.getAttachment());
                    } else {
                        applyRemoteExtension(message.getRemoteExtension());
                    }

                    if (message.getDirect() == MsgDirectionEnum.In) {//接受
                        messageSourceType = MessageSourceType.LEFT;
                    } else { //发送
                        messageSourceType = MessageSourceType.RIGHT;
                    }

                    if (message.getSessionType() == SessionTypeEnum.P2P) {

                        chatType = 0;
                    } else {
                        chatType = 1;
                    }

                    if (message.getStatus() == MsgStatusEnum.success) {

                        msgStatus = ChatMsgStatusEnum.SUCCESS;
                    } else if (message.getStatus() == MsgStatusEnum.fail) {

                        msgStatus = ChatMsgStatusEnum.FAIL;
                    } else if (message.getStatus() == MsgStatusEnum.sending) {

                        msgStatus = ChatMsgStatusEnum.SENDING;
                    } else {
                        msgStatus = ChatMsgStatusEnum.OTHER;
                    }

                    sessionId = message.getFromAccount();

                    pushTitle = message.getPushContent();

                    ChatClassTypeUtils.log("接收消息："
                            + "classType=" + classType
                            + " --> " + "pushTitle=" + pushTitle
                            + " --> " + "orderId=" + orderId
                            + " --> " + "msgTime=" + message.getTime()
                            + " --> " + "patId=" + patId
                            + " --> " + "patIdStr=" + patIdStr
                            + " --> " + "dcbId=" + dcbId
                            + " --> " + "msgId=" + message.getUuid()
                            + " --> " + "prdCodes=" + prdCodes
                            + " --> " + "dctPrdCode=" + dctPrdCode
                            + " --> " + "对方IM账号=" + sessionId
                            + "\n\n");
                    // Each case builds one entity and calls the matching callback method at most
                    // once. Image, audio, video, location and file messages whose attachment is
                    // missing or of another class produce no callback, and types without a case
                    // fall to default and are ignored.
                    switch (message.getMsgType()) {
                        // Text is the only type whose content is the message body; the other types
                        // store a label from the string resources as content.
                        case text:
                            MultimediaChatTextEntity chatTextEntity = new MultimediaChatTextEntity();
                            chatTextEntity.setContent(message.getContent());
                            fillMessageEntity(message, chatTextEntity);
                            this.observered.onTextMessage(chatTextEntity);
                            break;
                        case image:
                            if (message.getAttachment() != null && message.getAttachment() instanceof ImageAttachment) {
                                ImageAttachment imageAttachment = (ImageAttachment) message.getAttachment();
                                MultimediaChatPicEntity chatPicEntity = new MultimediaChatPicEntity();
                                // thumbUrl takes the thumbnail path and imageUrl the attachment
                                // URL.
                                chatPicEntity.setThumbUrl(imageAttachment.getThumbPath());
                                chatPicEntity.setImageUrl(imageAttachment.getUrl());
                                chatPicEntity.setWidth(imageAttachment.getWidth());
                                chatPicEntity.setHeight(imageAttachment.getHeight());
                                chatPicEntity.setSize(imageAttachment.getSize());
                                chatPicEntity.setMd5(imageAttachment.getMd5());
                                chatPicEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image));

                                fillMessageEntity(message, chatPicEntity);
                                this.observered.onPicMessage(chatPicEntity);
                            }
                            break;
                        case audio:
                            if (message.getAttachment() != null && message.getAttachment() instanceof AudioAttachment) {
                                AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
                                MultimediaChatAudioEntity chatAudioEntity = new MultimediaChatAudioEntity();
                                // The attachment URL is turned into a Uri by
                                // ChatClassTypeUtils.toUri, while path keeps the attachment's
                                // path.
                                chatAudioEntity.setUri(ChatClassTypeUtils.toUri(audioAttachment.getUrl()));
                                chatAudioEntity.setPath(audioAttachment.getPath());
                                chatAudioEntity.setDuration(audioAttachment.getDuration());
                                chatAudioEntity.setMd5(audioAttachment.getMd5());
                                chatAudioEntity.setSize(audioAttachment.getSize());
                                // The audio counts as read only when the SDK status is read, a
                                // status that msgStatus maps to OTHER.
                                chatAudioEntity.setRead(message.getStatus() == MsgStatusEnum.read);
                                chatAudioEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));

                                fillMessageEntity(message, chatAudioEntity);
                                this.observered.onAudioMessage(chatAudioEntity);
                            }
                            break;
                        case video:
                            if (message.getAttachment() != null && message.getAttachment() instanceof VideoAttachment) {
                                // MultimediaIMForNimController.buildVideoEntity builds the entity
                                // from the whole message; only the shared fields are added here.
                                MultimediaChatVideoEntity chatVideoEntity = MultimediaIMForNimController.buildVideoEntity(message);
                                fillMessageEntity(message, chatVideoEntity);
                                this.observered.onVideoMessage(chatVideoEntity);
                            }
                            break;
                        case location:
                            if (message.getAttachment() != null && message.getAttachment() instanceof LocationAttachment) {
                                LocationAttachment locationAttachment = (LocationAttachment) message.getAttachment();
                                MultimediaChatLocationEntity chatLocationEntity = new MultimediaChatLocationEntity();
                                chatLocationEntity.setLatitude(locationAttachment.getLatitude());
                                chatLocationEntity.setLongitude(locationAttachment.getLongitude());
                                chatLocationEntity.setAddress(locationAttachment.getAddress());
                                chatLocationEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));

                                fillMessageEntity(message, chatLocationEntity);
                                this.observered.onLocationMessage(chatLocationEntity);
                            }
                            break;
                        case file:
                            if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                                FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
                                MultimediaChatFileEntity chatFileEntity = new MultimediaChatFileEntity();
                                chatFileEntity.setDisplayName(fileAttachment.getDisplayName());
                                chatFileEntity.setUrl(fileAttachment.getUrl());
                                chatFileEntity.setExtension(fileAttachment.getExtension());
                                chatFileEntity.setPath(fileAttachment.getPath());
                                chatFileEntity.setFileName(fileAttachment.getFileName());
                                chatFileEntity.setSize(fileAttachment.getSize());
                                chatFileEntity.setMd5(fileAttachment.getMd5());
                                chatFileEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_file));

                                fillMessageEntity(message, chatFileEntity);
                                this.observered.onFileMessage(chatFileEntity);
                            }
                            break;
                        case avchat:
                            // The attachment is cast without an instanceof check, so a call
                            // message must carry an AVChatAttachment or a ClassCastException
                            // leaves onEvent. Its type picks the label: AUDIO, VIDEO, or the
                            // unknown label for any other type.
                            AVChatAttachment avChatAttachment = (AVChatAttachment) message.getAttachment();
                            MultimediaChatAVChatEntity chatAVChatEntity = new MultimediaChatAVChatEntity();

                            chatAVChatEntity.setType(avChatAttachment.getType());
                            if (avChatAttachment.getType() == AVChatType.AUDIO) {
                                chatAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_avchat_audio));
                            } else if (avChatAttachment.getType() == AVChatType.VIDEO) {
                                chatAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
                            } else {
                                chatAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_unknow));
                            }
                            chatAVChatEntity.setDuration(avChatAttachment.getDuration());
                            chatAVChatEntity.setState(avChatAttachment.getState());

                            fillMessageEntity(message, chatAVChatEntity);
                            this.observered.onAVChatMessage(chatAVChatEntity);
                            break;
                        case custom:
                            // A custom message with no attachment, or with an attachment of
                            // another class, produces no callback.
                            if (message.getAttachment() != null) {
                                if (message.getAttachment() instanceof StickerAttachMent) {
                                    StickerAttachMent stickerAttachMent = (StickerAttachMent) message.getAttachment();
                                    MultimediaChatEmojiEntity emoticonChatEntity = new MultimediaChatEmojiEntity();
                                    emoticonChatEntity.setCatalog(stickerAttachMent.getCatalog());
                                    emoticonChatEntity.setChartlet(stickerAttachMent.getChartlet());
                                    emoticonChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_emoji));

                                    fillMessageEntity(message, emoticonChatEntity);
                                    this.observered.onEmojiMessage(emoticonChatEntity);
                                } else if (message.getAttachment() instanceof CustomAttachMent) {
                                    // The custom message held by the attachment is filled in
                                    // place, and that same object is passed to onCustomMessage.
                                    CustomAttachMent customAttachMent = (CustomAttachMent) message.getAttachment();

                                    customAttachMent.getCustomMessage().setMsgId(message.getUuid());
                                    customAttachMent.getCustomMessage().setClassType(this.classType);
                                    customAttachMent.getCustomMessage().setOrderId(this.orderId);

                                    if (0 != this.patId) {
                                        customAttachMent.getCustomMessage().setPatId(this.patId);
                                    }

                                    if (TextUtils.isEmpty(this.patIdStr)) {
                                        if (0 != this.patId) {
                                            customAttachMent.getCustomMessage().setPatIdStr(String.valueOf(this.patId));
                                        } else {
                                            customAttachMent.getCustomMessage().setPatIdStr(this.patIdStr);
                                        }
                                    } else {
                                        customAttachMent.getCustomMessage().setPatIdStr(this.patIdStr);
                                    }

                                    // Unlike the other fields, patName is overwritten only when
                                    // non-empty, so a name the custom message already holds is
                                    // kept for a message that has none.
                                    if (!StringUtils2.isEmpty(this.patName)) {
                                        customAttachMent.getCustomMessage().setPatName(this.patName);
                                    }
                                    customAttachMent.getCustomMessage().setDcbId(this.dcbId);
                                    customAttachMent.getCustomMessage().setDeprecated(this.deprecated);
                                    customAttachMent.getCustomMessage().setRevokeId(this.revokeId);
                                    customAttachMent.getCustomMessage().setRemoteExtension(message.getRemoteExtension());
                                    customAttachMent.getCustomMessage().setSessionId(this.sessionId);
                                    customAttachMent.getCustomMessage().setTeamId(message.getSessionId());
                                    customAttachMent.getCustomMessage().setPushTitle(this.pushTitle);
                                    customAttachMent.getCustomMessage().setTime(message.getTime());
                                    customAttachMent.getCustomMessage().setMessageSourceType(this.messageSourceType);
                                    customAttachMent.getCustomMessage().setShowNotification(message.getConfig().enablePush);
                                    customAttachMent.getCustomMessage().setChatType(this.chatType);
                                    customAttachMent.getCustomMessage().setMsgStatus(this.msgStatus);
                                    customAttachMent.getCustomMessage().setPrdCodes(this.prdCodes);
                                    customAttachMent.getCustomMessage().setDctPrdCode(this.dctPrdCode);

                                    this.observered.onCustomMessage(customAttachMent.getCustomMessage());
                                }
                            }
                            break;
                        case tip:
                            // A tip is shown as a revoke notice: an outgoing one (RIGHT) gets the
                            // own-revoke label, and an incoming one gets the other-party label.
                            MultimediaChatTipEntity chatTipEntity = new MultimediaChatTipEntity();
                            chatTipEntity.setRealSourceType(this.messageSourceType);
                            if (this.messageSourceType == MessageSourceType.RIGHT) {
                                chatTipEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_myself));
                            } else {
                                chatTipEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_other));
                            }

                            fillMessageEntity(message, chatTipEntity);
                            // CENTER is set after fillMessageEntity, which would otherwise
                            // overwrite it with LEFT or RIGHT; the original side stays in
                            // realSourceType.
                            chatTipEntity.setMessageSourceType(MessageSourceType.CENTER);
                            this.observered.onTipMessage(chatTipEntity);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
