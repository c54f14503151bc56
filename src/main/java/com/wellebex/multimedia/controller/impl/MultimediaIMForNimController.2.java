package com.wellebex.multimedia.controller.impl;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.R;
import com.wellebex.multimedia.callback.MessagesLoadCallback;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatFileEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatLocationEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.enums.ChatMsgStatusEnum;
import com.wellebex.multimedia.parser.attach.CustomAttachMent;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.voice2.MultimediaService;

/**
 * 功能描述:服务层接口实现
 */
public class MultimediaIMForNimController implements MultimediaService {

    /**
     * 会话界面消息转换
     *
     * @param messages
     * @param sendReceipt
     * @param callback
     */
    private void convertMessages(List<IMMessage> messages, boolean sendReceipt, MessagesLoadCallback callback) {
        // Without a callback the results have nowhere to go, so nothing is converted and no team
        // read receipts are sent either.
        if (callback == null) {
            return;
        }
        // A null or empty list still reports success, but with null data, false as the third flag
        // and time 0L, unlike the populated path below.
        if (ListUtils.isEmpty(messages)) {
            callback.onMessagesLoaded(true, null, false, 0L);
        } else {
            // Left raw because it mixes MultimediaChatMsgEntity instances of different payload
            // types, including the lists built for custom messages.
            List data = new ArrayList<>();

            // Walks the input from last to first, so the output list is in the reverse order of
            // the input.
            for (int i = messages.size() - 1; i >= 0; i--) {
                IMMessage imMessage = messages.get(i);
                // Skipped before the switch, because switching on a null message type would throw
                // a NullPointerException.
                if (imMessage == null || imMessage.getMsgType() == null) {
                    continue;
                }

                // 处理群消息已读回执
                if (sendReceipt && (imMessage.getDirect() == MsgDirectionEnum.In) && (imMessage.getSessionType() == SessionTypeEnum.Team)) {
                    // Sent as a side effect of conversion, even for messages the switch later
                    // drops, such as ones with an unhandled type or a mismatched attachment.
                    NIMSDK.getTeamService().sendTeamMessageReceipt(imMessage);
                }
                // 获取Remote信息
                String classType = "";
                // Defaults kept when no extension data exists: empty strings, null for patId,
                // reokeId and deprecated, and 0 for pid.
                String patName = "";
                String patId = null;
                String reokeId = null;
                String orderId = "";
                String dcbId = "";
                Integer deprecated = null;
                String prdCodes = "";
                String dctPrdCode = "";
                long pid = 0;
                // Call messages carry their extras as JSON in the attachment's extend message
                // rather than the remote extension, so patId, reokeId and deprecated stay at their
                // defaults on this path.
                if (imMessage.getMsgType() == MsgTypeEnum.avchat) {
                    if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof AVChatAttachment) {
                        AVChatAttachment vap = (AVChatAttachment) imMessage.getAttachment();
                        String remote = vap.getExtendMessage();
                        // The literal "extra_data" is treated the same as no extras.
                        if (!TextUtils.isEmpty(remote) && !remote.equals("extra_data")) {
                            IMUserInfoEntity temp = JSON.parseObject(remote, IMUserInfoEntity.class);
                            classType = temp.getClassType();
                            patName = temp.getCallerName();
                            dcbId = temp.getDcbId();
                            pid = temp.getPatId();
                            orderId = temp.getOrderId();
                            prdCodes = temp.getPrdCodes();
                            dctPrdCode = temp.getDctPrdCode();
                        }
                    }
                } else {
                    Map<String, Object> map = imMessage.getRemoteExtension();
                    classType = ChatClassTypeUtils.getStringValue(map, "classType");
                    patName = ChatClassTypeUtils.getStringValue(map, "patName");
                    dcbId = ChatClassTypeUtils.getStringValue(map, "dcbId");
                    reokeId = ChatClassTypeUtils.getStringValue(map, "reokeId");
                    orderId = ChatClassTypeUtils.getStringValue(map, "orderId");
                    patId = ChatClassTypeUtils.getStringValue(map, "patId");
                    // pid is parsed from the raw map value, separately from the patId string read
                    // above. For example, 12345 or "12345" gives 12345, while "abc" leaves pid at
                    // 0 without any error.
                    if (map != null && map.get("patId") != null) {
                        try {
                            pid = Long.parseLong(String.valueOf(map.get("patId")));
                        } catch (Exception e) {

                        }
                    }
                    // A value that is not an integer leaves deprecated null; only the stack trace
                    // records it.
                    String dep = ChatClassTypeUtils.getStringValue(map, "deprecated");
                    if (!TextUtils.isEmpty(dep)) {
                        try {
                            deprecated = Integer.parseInt(dep);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    prdCodes = ChatClassTypeUtils.getStringValue(map, "prdCodes");
                    dctPrdCode = ChatClassTypeUtils.getStringValue(map, "dctPrdCode");
                }

                // 获取消息基本信息
                MessageSourceType messageSourceType = imMessage.getDirect() == MsgDirectionEnum.In ? MessageSourceType.LEFT : MessageSourceType.RIGHT;
                // 0代表P2P，1代表群
                int sessionType = (imMessage.getSessionType() == SessionTypeEnum.P2P) ? 0 : 1;
                ChatMsgStatusEnum msgStatusEnum;
                // Only success, fail and sending are mapped one to one; read and every other
                // status become OTHER.
                MsgStatusEnum temp = imMessage.getStatus();
                if (temp == MsgStatusEnum.success) {
                    msgStatusEnum = ChatMsgStatusEnum.SUCCESS;
                } else if (temp == MsgStatusEnum.fail) {
                    msgStatusEnum = ChatMsgStatusEnum.FAIL;
                } else if (temp == MsgStatusEnum.sending) {
                    msgStatusEnum = ChatMsgStatusEnum.SENDING;
                } else {
                    msgStatusEnum = ChatMsgStatusEnum.OTHER;
                }

                // 根据不同消息类型返回不同类型实体
                switch (imMessage.getMsgType()) {
                    case text:
                        MultimediaChatTextEntity mTextEntity = new MultimediaChatTextEntity();
                        mTextEntity.setContent(imMessage.getContent());
                        // 通用属性赋值
                        setCommonInfo(imMessage, mTextEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                        MultimediaChatMsgEntity<MultimediaChatTextEntity> mTextMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.TEXT, mTextEntity);
                        data.add(mTextMsg);
                        break;
                    case image:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof ImageAttachment) {

                            ImageAttachment imageAttachment = (ImageAttachment) imMessage.getAttachment();
                            MultimediaChatPicEntity mPicEntity = new MultimediaChatPicEntity();

                            mPicEntity.setThumbUrl(imageAttachment.getThumbPath());
                            mPicEntity.setImageUrl(ChatClassTypeUtils.formatUrl(imageAttachment.getUrl()));
                            mPicEntity.setPath(imageAttachment.getPath());
                            mPicEntity.setWidth(imageAttachment.getWidth());
                            mPicEntity.setHeight(imageAttachment.getHeight());
                            mPicEntity.setSize(imageAttachment.getSize());
                            mPicEntity.setMd5(imageAttachment.getMd5());

                            // The displayed content is a localized type label, not the message's
                            // own content. The other media branches do the same.
                            mPicEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_image));
                            setCommonInfo(imMessage, mPicEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);

                            MultimediaChatMsgEntity<MultimediaChatPicEntity> mPicMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.PIC, mPicEntity);
                            data.add(mPicMsg);
                        }
                        break;
                    // The break sits inside the if on purpose. A call message without an
                    // AVChatAttachment falls through to the video case and then to the audio case,
                    // and it is dropped only if neither attachment type matches.
                    case avchat:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof AVChatAttachment) {
                            AVChatAttachment vap = (AVChatAttachment) imMessage.getAttachment();
                            MultimediaChatAVChatEntity mAVChatEntity = new MultimediaChatAVChatEntity();

                            mAVChatEntity.setType(vap.getType());
                            mAVChatEntity.setDuration(vap.getDuration());
                            mAVChatEntity.setState(vap.getState());
                            // Only AUDIO and VIDEO calls get a specific label; any other call type
                            // gets the unknown label.
                            if (vap.getType() == AVChatType.AUDIO) {
                                mAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_avchat_audio));
                            } else if (vap.getType() == AVChatType.VIDEO) {
                                mAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_video));
                            }else {
                                mAVChatEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_unknow));
                            }
                            setCommonInfo(imMessage, mAVChatEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatAVChatEntity> mAVChat = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.AVCHAT, mAVChatEntity);
                            data.add(mAVChat);
                            break;
                        }
                        // 附件不是音视频通话附件时按视频、语音附件处理
                    case video:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof VideoAttachment) {
                            MultimediaChatVideoEntity mVideoEntity = buildVideoEntity(imMessage);
                            setCommonInfo(imMessage, mVideoEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatVideoEntity> mVideoMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.VIDEO, mVideoEntity);
                            data.add(mVideoMsg);
                            break;
                        }
                        // 附件不是视频附件时按语音附件处理
                    case audio:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof AudioAttachment) {
                            AudioAttachment audioAttachment = (AudioAttachment) imMessage.getAttachment();

                            MultimediaChatAudioEntity mAudioEntity = new MultimediaChatAudioEntity();
                            mAudioEntity.setUri(ChatClassTypeUtils.formatUrl(audioAttachment.getUrl()));
                            mAudioEntity.setDuration(audioAttachment.getDuration());

                            mAudioEntity.setMd5(audioAttachment.getMd5());
                            mAudioEntity.setSize(audioAttachment.getSize());
                            mAudioEntity.setPath(audioAttachment.getPath());

                            // Read state comes from the raw SDK status, because the mapped
                            // msgStatusEnum turns read into OTHER.
                            mAudioEntity.setRead(imMessage.getStatus() == MsgStatusEnum.read);
                            mAudioEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_audio));

                            setCommonInfo(imMessage, mAudioEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatAudioEntity> mAudioMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.AUDIO, mAudioEntity);
                            data.add(mAudioMsg);
                        }
                        break;
                    case location:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof LocationAttachment) {
                            LocationAttachment locationAttachment = (LocationAttachment) imMessage.getAttachment();
                            MultimediaChatLocationEntity mLocationEntity = new MultimediaChatLocationEntity();
                            mLocationEntity.setLatitude(locationAttachment.getLatitude());
                            mLocationEntity.setLongitude(locationAttachment.getLongitude());
                            mLocationEntity.setAddress(locationAttachment.getAddress());
                            mLocationEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_location));
                            setCommonInfo(imMessage, mLocationEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatLocationEntity> mLocationMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.LOCATION, mLocationEntity);
                            data.add(mLocationMsg);
                        }
                        break;
                    case file:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof FileAttachment) {
                            FileAttachment fileAttachment = (FileAttachment) imMessage.getAttachment();
                            MultimediaChatFileEntity mFileEntity = new MultimediaChatFileEntity();
                            mFileEntity.setDisplayName(fileAttachment.getDisplayName());
                            mFileEntity.setUrl(fileAttachment.getUrl());
                            mFileEntity.setExtension(fileAttachment.getExtension());
                            mFileEntity.setPath(fileAttachment.getPath());
                            mFileEntity.setFileName(fileAttachment.getFileName());
                            mFileEntity.setSize(fileAttachment.getSize());
                            mFileEntity.setMd5(fileAttachment.getMd5());
                            mFileEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_message_content_type_file));
                            setCommonInfo(imMessage, mFileEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            MultimediaChatMsgEntity<MultimediaChatFileEntity> mFileMsg = new MultimediaChatMsgEntity<>(messageSourceType, MessageDetailType.FILE, mFileEntity);
                            data.add(mFileMsg);
                        }
                        break;
                    case custom:
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof CustomAttachMent) {
                            // One custom message can expand into zero or more entities; a null or
                            // empty result adds nothing.
                            List<MultimediaChatMsgEntity<Object>> buildMessage = buildChatEntities(imMessage, classType, pid, patId, patName, orderId, dcbId, deprecated, reokeId, messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                            if (!ListUtils.isEmpty(buildMessage)) {
                                data.addAll(buildMessage);
                            }
                        }
                        break;
                    // Tip messages are always shown as revoke notices, whatever the tip's content.
                    case tip:
                        MultimediaChatTipEntity mMessageTipEntity = new MultimediaChatTipEntity();

                        // Keeps the original LEFT/RIGHT side before the entity is moved to CENTER
                        // below.
                        mMessageTipEntity.setRealSourceType(messageSourceType);

                        //构造撤回提示语
                        if (messageSourceType == MessageSourceType.RIGHT) {
                            mMessageTipEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_myself));
                        } else {
                            mMessageTipEntity.setContent(AppManager.getInstance().getApplication().getResources().getString(R.string.hs_chat_msg_revoke_other));
                        }

                        setCommonInfo(imMessage, mMessageTipEntity, classType, deprecated, orderId, pid, patId, patName, dcbId, reokeId, imMessage.getFromAccount(), imMessage.getPushContent(), messageSourceType, sessionType, msgStatusEnum, prdCodes, dctPrdCode);
                        // Applied after setCommonInfo, which was given the original side, so the
                        // entity ends up CENTER while realSourceType still holds the original
                        // side.
                        mMessageTipEntity.setMessageSourceType(MessageSourceType.CENTER);

                        MultimediaChatMsgEntity<MultimediaChatTipEntity> mMessageTip = new MultimediaChatMsgEntity<>(MessageSourceType.CENTER, MessageDetailType.TIP, mMessageTipEntity);
                        data.add(mMessageTip);
                        break;
                    default:
                        break;
                }
            }
            // The time comes from the last input message, which is the first entry in data after
            // the reversal. Success is reported even if every message was skipped and data is
            // empty.
            callback.onMessagesLoaded(true, data, true, messages.get(messages.size() - 1).getTime());
        }
    }
}
