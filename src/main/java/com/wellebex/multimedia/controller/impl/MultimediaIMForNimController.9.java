package com.wellebex.multimedia.controller.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatEmojiEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.multimedia.parser.attach.StickerAttachMent;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import app.voice2.MultimediaService;
import app.media.bridge.MediaBridge;
import java.util.ArrayList;
import java.util.List;

/**
 * Multimedia implementation based on NIM
 */
public class MultimediaIMForNimController implements MultimediaService {
    private MediaBridge attachManager;

    /**
     * Converts stored messages with the given uuids into chat entities, keeping the SDK's order
     * and dropping any message that cannot be mapped. The result is never null; it is empty when
     * nothing is found.
     */
    @Override
    public List<BaseCustomMessageEntity> queryChatEntities(List<String> uuids) {
        List<BaseCustomMessageEntity> messageEntities = new ArrayList<>();
        try {
            List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            if (ListUtils.isEmpty(messages))
                return messageEntities;
            for (IMMessage message : messages) {
                System.out.println("Wellebex-messageUUID"+message.getUuid() + message.getContent());
                String classType = "";
                String orderId = "";
                String patName = "";
                String dcbId = "";
                // It starts as null, unlike the other string fields which start empty. It stays
                // null for call messages and whenever the extension lacks the key.
                String reokeId = null;
                // 0 means no numeric patient id was parsed.
                long patId = 0;
                String patIdStr = null;
                Integer deprecated = null;
                String prdCodes = "";
                String dctPrdCode = "";
                //比较特殊自定义消息内容都放在remoteExtension里面，因此自定义消息 从extension里面取，正常消息从attachment
                if (message.getSessionType() == SessionTypeEnum.P2P || message.getSessionType() == SessionTypeEnum.Team) {
                    // Without a type, the message cannot be dispatched in the switch below, so it
                    // is skipped.
                    if(message.getMsgType() == null) {
                        continue;
                    }

                    // Audio/video call messages take their business fields from the JSON in the
                    // call attachment's extend message, not from the remote extension. For them
                    // reokeId, patId, patIdStr and deprecated keep their defaults.
                    if (message.getMsgType() == MsgTypeEnum.avchat) {
                        //音视频
                        if (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment) {
                            String content = ((AVChatAttachment) message.getAttachment()).getExtendMessage();
                            if (!TextUtils.isEmpty(content)) {
                                String json = content;
                                // A malformed JSON string makes this throw, which ends the whole
                                // query.
                                IMUserInfoEntity entity = JSON.parseObject(json, IMUserInfoEntity.class);
                                classType = entity.getClassType();
                                patName = entity.getPatName();
                                dcbId = entity.getDcbId();
                                orderId = entity.getOrderId();
                                prdCodes = entity.getPrdCodes();
                                dctPrdCode = entity.getDctPrdCode();
                            }
                        }
                    } else {
                        //文字等消息
                        //非音视频消息
                        classType = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "classType");
                        orderId = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "orderId");
                        patName = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "patName");
                        dcbId = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "dcbId");
                        reokeId = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "reokeId");
                        patIdStr = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "patId");
                        // A non-numeric patId leaves patId at 0, while patIdStr still holds the
                        // raw text.
                        try {
                            if (!TextUtils.isEmpty(patIdStr))
                                patId = Long.parseLong(patIdStr);
                        } catch (Exception e) {
                        }
                        // deprecated stays null when the key is absent or its value is not an
                        // integer.
                        String revokeValue = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "deprecated");
                        if (!TextUtils.isEmpty(revokeValue))
                            try {
                                deprecated = Integer.parseInt(revokeValue);
                            } catch (Exception e) {
                            }
                        prdCodes = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "prdCodes");
                        dctPrdCode = ChatClassTypeUtils.getExtensionValue(message.getRemoteExtension(), "dctPrdCode");
                    }

                } else {
                    // Messages from session types other than P2P and Team are skipped entirely.
                    continue;
                }

                // Incoming messages are shown on the left. Every other direction is shown on the
                // right.
                MessageSourceType messageSourceType = message.getDirect() == MsgDirectionEnum.In ? MessageSourceType.LEFT : MessageSourceType.RIGHT;
                // Only P2P and Team reach here, so 0 means P2P and 1 means Team.
                int chatType = message.getSessionType() == SessionTypeEnum.P2P ? 0 : 1;
                ChatMsgStatusEnum chatStatus;
                // Statuses other than success, fail and sending, including read, become OTHER. For
                // audio, the read state is carried separately.
                if (message.getStatus() == MsgStatusEnum.success)
                    chatStatus = ChatMsgStatusEnum.SUCCESS;
                else if (message.getStatus() == MsgStatusEnum.fail)
                    chatStatus = ChatMsgStatusEnum.FAIL;
                else if (message.getStatus() == MsgStatusEnum.sending)
                    chatStatus = ChatMsgStatusEnum.SENDING;
                else {
                    chatStatus = ChatMsgStatusEnum.OTHER;
                }

                // Each branch adds an entity only when the attachment has the expected class.
                // Otherwise the message is silently dropped.
                switch (message.getMsgType()) {
                    case text: {
                        //文本内容
                        MultimediaChatTextEntity textEntity = new MultimediaChatTextEntity();
                        textEntity.setContent(message.getContent());
                        applyCommonFields(message, textEntity, classType, deprecated, orderId,
                                patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                message.getPushContent(), messageSourceType, chatType, chatStatus,
                                prdCodes, dctPrdCode
                        );
                        messageEntities.add(textEntity);
                        break;
                    }
                    case image: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof ImageAttachment) {
                            ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                            MultimediaChatPicEntity picEntity = new MultimediaChatPicEntity();
                            picEntity.setThumbUrl(attachment.getThumbPath());
                            // Only the remote url goes through formatUrl. The thumbnail and local
                            // paths are kept as the SDK returns them.
                            picEntity.setImageUrl(ChatClassTypeUtils.formatUrl(attachment.getUrl()));
                            picEntity.setPath(attachment.getPath());
                            picEntity.setWidth(attachment.getWidth());
                            picEntity.setHeight(attachment.getHeight());
                            picEntity.setSize(attachment.getSize());
                            picEntity.setMd5(attachment.getMd5());
                            // The text shown for this entity is a localized placeholder for its
                            // type, not the message content.
                            picEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image));
                            applyCommonFields(message, picEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(picEntity);
                        }
                        break;
                    }
                    case audio: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof AudioAttachment) {
                            AudioAttachment attachment = (AudioAttachment) message.getAttachment();
                            MultimediaChatAudioEntity audioEntity = new MultimediaChatAudioEntity();
                            //录音地址
                            audioEntity.setUri(ChatClassTypeUtils.formatUrl(attachment.getUrl()));
                            //录音时长
                            audioEntity.setDuration(attachment.getDuration());
                            audioEntity.setMd5(attachment.getMd5());
                            audioEntity.setSize(attachment.getSize());
                            audioEntity.setPath(attachment.getPath());
                            // The read flag is derived from the message status. Any other status
                            // counts as unread.
                            audioEntity.setRead(message.getStatus() == MsgStatusEnum.read);
                            audioEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));
                            applyCommonFields(message, audioEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(audioEntity);
                        }
                        break;
                    }
                    case video: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof AudioAttachment) {
                            MultimediaChatVideoEntity videoEntity = buildVideoEntity(message);
                            applyCommonFields(message, videoEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(videoEntity);
                        }
                        break;
                    }
                    case location: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof LocationAttachment) {
                            LocationAttachment attachment = (LocationAttachment) message.getAttachment();
                            MultimediaChatLocationEntity locationEntity = new MultimediaChatLocationEntity();
                            locationEntity.setLatitude(attachment.getLatitude());
                            locationEntity.setLongitude(attachment.getLongitude());
                            locationEntity.setAddress(attachment.getAddress());
                            locationEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));
                            applyCommonFields(message, locationEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(locationEntity);
                        }
                        break;
                    }
                    case custom: {
                        if (message.getAttachment() != null) {
                            // Custom attachments that are neither stickers nor CustomAttachMent
                            // are dropped.
                            if (message.getAttachment() instanceof StickerAttachMent) {
                                StickerAttachMent snapChatAttachment = (StickerAttachMent) message.getAttachment();
                                MultimediaChatEmojiEntity emojiEntity = new MultimediaChatEmojiEntity();
                                emojiEntity.setCatalog(snapChatAttachment.getCatalog());
                                emojiEntity.setChartlet(snapChatAttachment.getChartlet());
                                emojiEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_emoji));
                                applyCommonFields(message, emojiEntity,classType,deprecated,orderId,
                                        patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                        message.getPushContent(),messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                                );
                                messageEntities.add(emojiEntity);
                            } else if (message.getAttachment() instanceof CustomAttachMent) {
                                //处理自定义消息
                                CustomAttachMent attachMent = (CustomAttachMent) message.getAttachment();

                                // The attachment's own entity is filled in place and that same
                                // object is added to the result, not a copy.
                                attachMent.getCustomMessage().setMsgId(message.getUuid());
                                attachMent.getCustomMessage().setRemoteRead(message.isRemoteRead());
                                //如果存在字段对强制覆盖
                                if(!TextUtils.isEmpty(classType))
                                    attachMent.getCustomMessage().setClassType(classType);
                                if(!TextUtils.isEmpty(orderId))
                                    attachMent.getCustomMessage().setOrderId(orderId);
                                if(0!=patId)
                                    attachMent.getCustomMessage().setPatId(patId);
                                // The raw patIdStr is kept as given, even null, when it is present
                                // or no numeric id was parsed. Otherwise a numeric id such as 42
                                // is stored as "42".
                                if(!TextUtils.isEmpty(patIdStr) || 0 == patId)
                                    attachMent.getCustomMessage().setPatIdStr(patIdStr);
                                else
                                    attachMent.getCustomMessage().setPatIdStr(String.valueOf(patId));
                                attachMent.getCustomMessage().setPatName(patName);
                                attachMent.getCustomMessage().setDcbId(dcbId);
                                attachMent.getCustomMessage().setDeprecated(deprecated);
                                attachMent.getCustomMessage().setRevokeId(reokeId);
                                attachMent.getCustomMessage().setRemoteExtension(message.getRemoteExtension());
                                // The sender account is stored as the session id, and the SDK
                                // session id, which is the team id for team chats, is stored as
                                // the team id.
                                attachMent.getCustomMessage().setSessionId(message.getFromAccount());
                                attachMent.getCustomMessage().setTeamId(message.getSessionId());
                                attachMent.getCustomMessage().setPushTitle(message.getPushContent());
                                attachMent.getCustomMessage().setTime(message.getTime());
                                attachMent.getCustomMessage().setMessageSourceType(messageSourceType);
                                // Whether a notification is shown follows the message's push
                                // setting.
                                attachMent.getCustomMessage().setShowNotification(message.getConfig().enablePush);
                                attachMent.getCustomMessage().setChatType(chatType);
                                attachMent.getCustomMessage().setMsgStatus(chatStatus);
                                attachMent.getCustomMessage().setPrdCodes(prdCodes);
                                attachMent.getCustomMessage().setDctPrdCode(dctPrdCode);
                                // Ack state and the team unread-ack count are copied only for
                                // custom messages. Other entity types do not receive them here.
                                attachMent.getCustomMessage().setNeedMsgAck(message.needMsgAck());
                                attachMent.getCustomMessage().setHasSendAck(message.hasSendAck());
                                attachMent.getCustomMessage().setUnAckCount(message.getTeamMsgUnAckCount());
                                messageEntities.add(attachMent.getCustomMessage());
                            }
                        }
                        break;
                    }
                    case avchat: {
                        if (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment) {
                            AVChatAttachment avChatAttachment = (AVChatAttachment) message.getAttachment();
                            MultimediaChatAVChatEntity avChatEntity = new MultimediaChatAVChatEntity();
                            avChatEntity.setType(avChatAttachment.getType());
                            avChatEntity.setDuration(avChatAttachment.getDuration());
                            avChatEntity.setState(avChatAttachment.getState());
                            // Call types other than audio and video get the generic
                            // unknown-content text.
                            if (avChatAttachment.getType() == AVChatType.AUDIO)
                                avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_avchat_audio));
                            else if (avChatAttachment.getType() == AVChatType.VIDEO)
                                avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
                            else
                                avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_unknow));
                            applyCommonFields(message, avChatEntity, classType, deprecated, orderId,
                                    patId, patIdStr, patName, dcbId, reokeId, message.getFromAccount(),
                                    message.getPushContent(), messageSourceType, chatType, chatStatus, prdCodes, dctPrdCode
                            );
                            messageEntities.add(avChatEntity);
                        }
                        break;
                    }
                    // These types fall through into default and are skipped without producing an
                    // entity.
                    case robot:
                    case tip:
                    case file:
                    case notification:
                    case undef: {
                    }
                    default: {
                        // continue skips to the next message, so nothing is added for this one.
                        continue;
                    }
                }
            }
        } catch (Exception e) {

        }
        // Any exception inside the loop, including a JSON parse failure in one message, ends the
        // whole pass, and only the entities built before it are returned.
        return messageEntities;
    }

}
