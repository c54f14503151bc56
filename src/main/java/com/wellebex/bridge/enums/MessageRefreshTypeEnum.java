package com.wellebex.bridge.enums;

/**
 * 消息刷新的类型: the whole message list, or only the unread badges
 */
public enum MessageRefreshTypeEnum {
    TYPE_ALL, TYPE_BADGE
}
