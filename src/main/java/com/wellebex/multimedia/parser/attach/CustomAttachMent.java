/*
 * Wraps one custom message entity as an IM attachment. toJson delegates to the entity, so the
 * attachment carries the entity's own JSON.
 */
package com.wellebex.multimedia.parser.attach;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 自定义消息的附件：携带一条自定义消息实体，发送时写成实体自己的 JSON
 */
public class CustomAttachMent implements MsgAttachment {
    private final BaseCustomMessageEntity customMessage;

    public CustomAttachMent(BaseCustomMessageEntity customMessage) {
        this.customMessage = customMessage;
    }

    public BaseCustomMessageEntity getCustomMessage() {
        return customMessage;
    }

    @Override
    public String toJson(boolean send) {
        // A null entity yields null JSON. The send flag is ignored, so sending and storing produce
        // the same text.
        return customMessage == null ? null : customMessage.toJsonString();
    }
}
