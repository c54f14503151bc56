/*
 * Carries one MessageRefreshTypeEnum, set by the constructor or the setter.
 */
package com.wellebex.bridge.event;

import com.wellebex.bridge.enums.MessageRefreshTypeEnum;

/**
 * 消息列表、详细页的刷新事件
 */

public class MessageRefreshEvent {

    /**
     * 消息刷新的类型，消息中心页或者会话详情页
     */
    private MessageRefreshTypeEnum refreshType;

    public MessageRefreshEvent(MessageRefreshTypeEnum refreshType) {
        this.refreshType = refreshType;
    }

    public MessageRefreshTypeEnum getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(MessageRefreshTypeEnum refreshType) {
        this.refreshType = refreshType;
    }

    /**
     * Leaves refreshType null until setRefreshType is called, so readers of getRefreshType must
     * handle null.
     */
    public MessageRefreshEvent() {
    }
}
