package com.wellebex.multimedia.controller.impl;

import com.wellebex.core.app.AppManager;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatFileEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.voice2.MultimediaService;

/**
 * 描述: 云信IM服务实现类
 */
public class MultimediaIMForNimController implements MultimediaService {


    /**
     * 生成消息实体
     *
     * @param message        消息对象，由云信提供
     * @param userInfoEntity 存储的会话信息
     * @param sourceType     消息源类型
     * @param position       消息位置
     * @return 生成的消息实体，无法处理时为null
     */
    private BaseCustomMessageEntity buildMessageEntity(IMMessage message, IMUserInfoEntity userInfoEntity,
                                                       MessageSourceType sourceType, int position){
        //消息状态
        ChatMsgStatusEnum statusEnum = ChatMsgStatusEnum.UNKNOWN;
        // Stays null when the type is unknown or the attachment is missing or of another class, so
        // callers get null for any message this method cannot render. Every branch except
        // unknown/default reads userInfoEntity, so it must not be null for those types.
        BaseCustomMessageEntity baseCustomMessageEntity = null;
        switch (message.getMsgType()) {
            case text:
                //普通文本消息
                MultimediaChatTextEntity textEntity = new MultimediaChatTextEntity();
                textEntity.setContent(message.getContent());
                baseCustomMessageEntity = textEntity;

                // The patient id is boxed and may be null; it is passed as 0 in that case.
                // statusEnum is always UNKNOWN here, and the two null arguments are the same in
                // every branch.
                fillMessageEntity(message,baseCustomMessageEntity
                        ,userInfoEntity.getClassType(),
                        null,
                        userInfoEntity.getOrderId(),
                        userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                        userInfoEntity.getPatIdStr(),
                        userInfoEntity.getPatName(),
                        userInfoEntity.getDcbId(),
                        null,message.getFromAccount(),
                        message.getPushContent(), sourceType,position,
                        statusEnum,
                        userInfoEntity.getPrdCodes(),
                        userInfoEntity.getDctPrdCode()
                );
                break;
            case image:
                //图片消息
                if (message.getAttachment() != null && message.getAttachment() instanceof ImageAttachment) {
                    ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                    MultimediaChatPicEntity picEntity = new MultimediaChatPicEntity();
                    // The thumbnail keeps the raw SDK path, while the full image URL goes through
                    // ChatClassTypeUtils.formatUrl. Keep this split in mind when changing how
                    // either is shown.
                    picEntity.setThumbUrl(attachment.getThumbPath());
                    picEntity.setImageUrl(ChatClassTypeUtils.formatUrl(attachment.getUrl()));
                    picEntity.setPath(attachment.getPath());
                    picEntity.setWidth(attachment.getWidth());
                    picEntity.setHeight(attachment.getHeight());
                    picEntity.setSize(attachment.getSize());
                    picEntity.setMd5(attachment.getMd5());
                    // The content text is a localized label naming the message kind. Media
                    // messages have no text body, so this label stands in wherever content is
                    // displayed.
                    picEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image));
                    baseCustomMessageEntity = picEntity;

                    fillMessageEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
                break;
            case file:
                //文件消息
                if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
                    FileAttachment attachment = (FileAttachment) message.getAttachment();
                    MultimediaChatFileEntity fileEntity = new MultimediaChatFileEntity();
                    fileEntity.setDisplayName(attachment.getDisplayName());
                    // The file URL is stored as the attachment gives it, unlike image and audio,
                    // which are passed through formatUrl.
                    fileEntity.setUrl(attachment.getUrl());
                    fileEntity.setExtension(attachment.getExtension());
                    fileEntity.setPath(attachment.getPath());
                    fileEntity.setFileName(attachment.getFileName());
                    fileEntity.setSize(attachment.getSize());
                    fileEntity.setMd5(attachment.getMd5());

                    fileEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_file));
                    baseCustomMessageEntity = fileEntity;

                    fillMessageEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );

                }
                break;
            case avchat:
                //音视频通话
                if (message.getAttachment() != null && message.getAttachment() instanceof AVChatAttachment) {
                    AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
                    MultimediaChatAVChatEntity avChatEntity = new MultimediaChatAVChatEntity();
                    avChatEntity.setType(attachment.getType());
                    avChatEntity.setDuration(attachment.getDuration());
                    avChatEntity.setState(attachment.getState());
                    // Only AUDIO and VIDEO call types get their own label. Any other AVChatType
                    // falls back to the generic unknown-content string.
                    if (attachment.getType() == AVChatType.AUDIO) {
                        avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_avchat_audio));
                    } else if (attachment.getType() == AVChatType.VIDEO) {
                        avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
                    } else {
                        avChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_unknow));
                    }
                    baseCustomMessageEntity = avChatEntity;
                    fillMessageEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
            case audio:
                //语音消息
                if (message.getAttachment() != null && message.getAttachment() instanceof AudioAttachment) {
                    AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
                    MultimediaChatAudioEntity audioEntity = new MultimediaChatAudioEntity();
                    // The audio uri is built from the local path, not from a remote URL. The same
                    // path is also kept raw in setPath.
                    audioEntity.setUri(ChatClassTypeUtils.formatUrl(audioAttachment.getPath()));
                    audioEntity.setDuration(audioAttachment.getDuration());
                    audioEntity.setMd5(audioAttachment.getMd5());
                    audioEntity.setSize(audioAttachment.getSize());
                    audioEntity.setPath(audioAttachment.getPath());
                    // The read flag comes only from the message status being MsgStatusEnum.read.
                    // Any other status, including unread or unknown, marks the audio as not read.
                    audioEntity.setRead(message.getStatus() == MsgStatusEnum.read);
                    audioEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));

                    baseCustomMessageEntity = audioEntity;
                    fillMessageEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
                break;
            case video:
                //视频消息
                if (message.getAttachment() != null && message.getAttachment() instanceof VideoAttachment) {
                    // Entity construction for video is delegated, but the session fields are still
                    // filled here the same way as for the other types.
                    baseCustomMessageEntity = buildVideoEntity(message);


                    fillMessageEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
                break;
            case tip:
                //提示消息，按撤回提示展示
                MultimediaChatTipEntity tipEntity = new MultimediaChatTipEntity();
                // The side the message really came from is kept on the entity before the display
                // side is changed below. Without it, the sender side would be lost once CENTER is
                // set.
                tipEntity.setRealSourceType(sourceType);
                baseCustomMessageEntity = tipEntity;
                fillMessageEntity(message,baseCustomMessageEntity
                        ,userInfoEntity.getClassType(),
                        null,
                        userInfoEntity.getOrderId(),
                        userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                        userInfoEntity.getPatIdStr(),
                        userInfoEntity.getPatName(),
                        userInfoEntity.getDcbId(),
                        null,message.getFromAccount(),
                        message.getPushContent(), sourceType,position,
                        statusEnum,
                        userInfoEntity.getPrdCodes(),
                        userInfoEntity.getDctPrdCode()
                );
                // This must run after fillMessageEntity, which also receives sourceType. Setting
                // CENTER afterwards makes it the value left on the entity, so the tip is drawn
                // centered and not as a left or right bubble.
                baseCustomMessageEntity.setMessageSourceType(MessageSourceType.CENTER);
                // RIGHT means the message was sent by the current user, so the "you revoked" text
                // is used. LEFT and any other side get the "other party revoked" text.
                if (sourceType == MessageSourceType.RIGHT) {
                    // The content set here replaces whatever text fillMessageEntity may have
                    // placed on the entity, because it runs after that call.
                    baseCustomMessageEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_myself));
                } else {
                    baseCustomMessageEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_other));
                }
                break;
            case location:


                if (message.getAttachment() != null && message.getAttachment() instanceof LocationAttachment) {
                    LocationAttachment locationAttachment = (LocationAttachment) message.getAttachment();

                    MultimediaChatLocationEntity locationEntity = new MultimediaChatLocationEntity();
                    // Latitude, longitude and address are copied as given. No range check is made
                    // here.
                    locationEntity.setLatitude(locationAttachment.getLatitude());
                    locationEntity.setLongitude(locationAttachment.getLongitude());
                    locationEntity.setAddress(locationAttachment.getAddress());
                    locationEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));

                    baseCustomMessageEntity = locationEntity;


                    fillMessageEntity(message,baseCustomMessageEntity
                            ,userInfoEntity.getClassType(),
                            null,
                            userInfoEntity.getOrderId(),
                            userInfoEntity.getPatId() == null ? 0 : userInfoEntity.getPatId(),
                            userInfoEntity.getPatIdStr(),
                            userInfoEntity.getPatName(),
                            userInfoEntity.getDcbId(),
                            null,message.getFromAccount(),
                            message.getPushContent(), sourceType,position,
                            statusEnum,
                            userInfoEntity.getPrdCodes(),
                            userInfoEntity.getDctPrdCode()
                    );
                }
                break;
            case unknown:
            default:
                // Unsupported types return null, and no user or session field is read on this
                // path.
                baseCustomMessageEntity = null;
                break;
        }
        // The result is null or a fully filled entity of the subclass matching the message type.
        return baseCustomMessageEntity;
    }
}
