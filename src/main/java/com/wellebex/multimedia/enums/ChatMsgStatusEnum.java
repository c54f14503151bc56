package com.wellebex.multimedia.enums;

/**
 * 消息的当前状态
 */
public enum ChatMsgStatusEnum {

    /*未知状态*/
    UNKNOWN(-1),
    /*发送成功*/
    SUCCESS(0),
    /*正在发送*/
    SENDING(1),
    /*发送失败*/
    FAIL(2),
    /*其他状态*/
    OTHER(3);

    /**
     * This enum has no getter for the code. Ordinals also differ from the codes: UNKNOWN has
     * ordinal 0 but code -1.
     */
    private int code;

    ChatMsgStatusEnum(int code) {
        this.code = code;
    }
}
