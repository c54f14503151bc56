/*
 * Turns a revoke notification into a BaseCustomMessageEntity and hands it to the
 * CustomMessageCallback. It keeps no state between events: every value is read fresh from the
 * revoked message and its remote extension. Nothing happens when the notification, its message or
 * the callback is null.
 */
package com.wellebex.multimedia.handler;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.callback.CustomMessageCallback;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.utils.ChatClassTypeUtils;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

/**
 * 消息处理
 *
 */
public class MultimediaRevokeMessageHandler implements Observer<RevokeMsgNotification>  {

    private static final long serialVersionUID = -3651060825294852815L;

    private CustomMessageCallback revokeCallBack;

    public MultimediaRevokeMessageHandler(CustomMessageCallback callback){
        this.revokeCallBack = callback;
    }

    @Override
    public void onEvent(RevokeMsgNotification revokeMsgNotification) {
        if (revokeMsgNotification != null && revokeMsgNotification.getMessage() != null) {
            if (revokeCallBack != null) {
                IMMessage imMessage = revokeMsgNotification.getMessage();

                // Each key is read as a string through ChatClassTypeUtils.getValue, including
                // patId and deprecated, which are converted below; the revoke id comes from the
                // key "reokeId".
                String classType = ChatClassTypeUtils.getValue(imMessage.getRemoteExtension(), "classType");
                String patIdStr = ChatClassTypeUtils.getValue(imMessage.getRemoteExtension(), "patId");
                String patName = ChatClassTypeUtils.getValue(imMessage.getRemoteExtension(), "patName");
                String orderId = ChatClassTypeUtils.getValue(imMessage.getRemoteExtension(), "orderId");
                String dcbId = ChatClassTypeUtils.getValue(imMessage.getRemoteExtension(), "dcbId");
                String deprecatedStr = ChatClassTypeUtils.getValue(imMessage.getRemoteExtension(), "deprecated");
                String revokeId = ChatClassTypeUtils.getValue(imMessage.getRemoteExtension(), "reokeId");
                String prdCodes = ChatClassTypeUtils.getValue(imMessage.getRemoteExtension(), "prdCodes");

                BaseCustomMessageEntity baseCustomMessageEntity = new BaseCustomMessageEntity();

                baseCustomMessageEntity.setMsgId(imMessage.getUuid());
                baseCustomMessageEntity.setClassType(classType);
                baseCustomMessageEntity.setOrderId(orderId);
                // Example: "88" gives 88, and an empty or missing value gives 0. A non-numeric
                // value makes Long.parseLong throw out of onEvent, and then the callback is not
                // called.
                baseCustomMessageEntity.setPatId(StringUtils2.isEmpty(patIdStr) ? 0 : Long.parseLong(patIdStr));
                baseCustomMessageEntity.setPatName(patName);
                baseCustomMessageEntity.setDcbId(dcbId);
                // Likewise for deprecated: "1" gives 1 and an empty value gives null, while a
                // non-numeric value makes Integer.valueOf throw.
                baseCustomMessageEntity.setDeprecated(StringUtils2.isEmpty(deprecatedStr) ? null : Integer.valueOf(deprecatedStr));
                baseCustomMessageEntity.setRevokeId(revokeId);
                baseCustomMessageEntity.setRemoteExtension(imMessage.getRemoteExtension());
                // sessionId here is the message's session id, not the sender account that
                // MultimediaNIMMessageHandler stores in its entities.
                baseCustomMessageEntity.setSessionId(imMessage.getSessionId());
                baseCustomMessageEntity.setPushTitle(imMessage.getPushContent());
                baseCustomMessageEntity.setTime(imMessage.getTime());
                // A message without a config defaults to showing a notification.
                baseCustomMessageEntity.setShowNotification(imMessage.getConfig() == null ? true : imMessage.getConfig().enablePush);
                baseCustomMessageEntity.setContent(imMessage.getContent());

                if (imMessage.getDirect() == MsgDirectionEnum.In) {//接受

                    baseCustomMessageEntity.setMessageSourceType(MessageSourceType.LEFT);
                } else { //发送

                    baseCustomMessageEntity.setMessageSourceType(MessageSourceType.RIGHT);
                }

                // Every session type other than P2P maps to chatType 1.
                if (imMessage.getSessionType() == SessionTypeEnum.P2P) {

                    baseCustomMessageEntity.setChatType(0);
                } else {

                    baseCustomMessageEntity.setChatType(1);
                }

                baseCustomMessageEntity.setPrdCodes(prdCodes);

                revokeCallBack.onCustomMessage(baseCustomMessageEntity);
            }
        }
    }

}
