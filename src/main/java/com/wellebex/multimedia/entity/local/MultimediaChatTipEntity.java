/*
 * A tip-style chat entry that adds realSourceType to the shared message fields. The one-argument
 * constructor sets only that field, and the inherited messageSourceType stays null unless it is
 * set separately.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 提醒类消息的实体，
 * 比如上下线的提醒，上下班的提醒，拒绝接受的提醒等等。
 */
public class MultimediaChatTipEntity extends BaseCustomMessageEntity {

    /**
     * 真实的来源情况
     */
    private MessageSourceType realSourceType;

    public MultimediaChatTipEntity() {
    }

    public MessageSourceType getRealSourceType() {
        return realSourceType;
    }

    public void setRealSourceType(MessageSourceType realSourceType) {
        this.realSourceType = realSourceType;
    }

    public MultimediaChatTipEntity(MessageSourceType realSourceType) {
        this.realSourceType = realSourceType;
    }
}
